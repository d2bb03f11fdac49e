/*
 * Exposes a CircularProgress's current global angle as an android.util.Property, so code holding
 * only the Property can read and write it through get and set.
 */
package com.meltelix;

import android.util.Property;

class GlobalAngleProperty extends Property
{
    final CircularProgress progress;

    GlobalAngleProperty(CircularProgress owner, Class type, String name)
    {
        super(type, name);

        progress = owner;
    }

    public Float getGlobalAngle(CircularProgress target)
    {
        return target.getCurrentGlobalAngle();
    }

    public void setGlobalAngle(CircularProgress target, Float value)
    {
        target.setCurrentGlobalAngle(value);
    }

    @Override
    public Object get(Object target)
    {
        return this.getGlobalAngle((CircularProgress)target);
    }

    /**
     * Both casts are unchecked here: another target type or a non-Float value throws
     * ClassCastException.
     */
    @Override
    public void set(Object target, Object value)
    {
        this.setGlobalAngle((CircularProgress)target, (Float)value);
    }
}
