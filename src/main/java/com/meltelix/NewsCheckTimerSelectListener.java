/*
 * Maps the chosen news-check spinner position to a polling interval in milliseconds. It saves the
 * raw position under "NewsCheckTimer", then sets config.newsCheckInterval from a fixed table that
 * runs from 5 minutes to 24 hours.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

// ----------------------------------------------------
// NewsCheckTimerSelectListener
// ----------------------------------------------------

class NewsCheckTimerSelectListener implements AdapterView.OnItemSelectedListener {

    final Settings settings;

    NewsCheckTimerSelectListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        config.newsCheckTimerIndex = position;

        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putInt("NewsCheckTimer", position);
        editor.commit();
        // Switches on the index just stored. A position outside 0 to 8 leaves the previous
        // interval in place. Example: position 4 gives 2 * 60 * 60 * 1000 = 7,200,000 ms.
        switch (config.newsCheckTimerIndex) {
            case 0:
                config.newsCheckInterval = 5 * 60 * 1000;
                break;
            case 1:
                config.newsCheckInterval = 15 * 60 * 1000;
                break;
            case 2:
                config.newsCheckInterval = 30 * 60 * 1000;
                break;
            case 3:
                config.newsCheckInterval = 60 * 60 * 1000;
                break;
            case 4:
                config.newsCheckInterval = 2 * 60 * 60 * 1000;
                break;
            case 5:
                config.newsCheckInterval = 6 * 60 * 60 * 1000;
                break;
            case 6:
                config.newsCheckInterval = 12 * 60 * 60 * 1000;
                break;
            case 7:
                config.newsCheckInterval = 18 * 60 * 60 * 1000;
                break;
            case 8:
                // The largest value, 86,400,000 ms, still fits in an int, so none of these
                // products overflow.
                config.newsCheckInterval = 24 * 60 * 60 * 1000;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
