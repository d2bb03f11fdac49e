/*
 * Exposes a CircularProgress's current sweep angle as an android.util.Property, so code holding
 * only the Property can read and write it through get and set.
 */
package com.meltelix;

import android.util.Property;

class SweepAngleProperty extends Property
{
    final CircularProgress progress;

    SweepAngleProperty(CircularProgress owner, Class type, String name)
    {
        super(type, name);

        progress = owner;
    }

    public Float getSweepAngle(CircularProgress progress)
    {
        return progress.getCurrentSweepAngle();
    }

    public void setSweepAngle(CircularProgress progress,Float value)
    {
        progress.setCurrentSweepAngle(value);
    }

    @Override
    public Object get(Object target)
    {
        return this.getSweepAngle((CircularProgress)target);
    }

    /**
     * Both casts are unchecked here: another target type or a non-Float value throws
     * ClassCastException.
     */
    @Override
    public void set(Object target, Object value)
    {
        this.setSweepAngle((CircularProgress)target, (Float)value);
    }
}
