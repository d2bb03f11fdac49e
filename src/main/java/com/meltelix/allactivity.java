/*
 * Base activity that, on every resume, records itself as config.currentActivity before the
 * superclass resumes.
 */
package com.meltelix;

import android.app.Activity;

public class allactivity extends Activity{
    @Override
    protected void onResume()
    {
        config.currentActivity = this;
        super.onResume();
    }
}
