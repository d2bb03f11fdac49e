/*
 * Background thread that adds the given category to the saved comma-separated list of categories,
 * or removes it if it is already there. It then writes the new list back to config and
 * preferences. Call setCategoryName before start.
 */
package com.meltelix;

import android.content.SharedPreferences;

public class ShowPostsCatsUpdater extends Thread {
    private String categoryName;
    /**
     * These fields start fresh for each instance. A Thread can run only once, so each toggle needs
     * a new updater.
     */
    private boolean alreadySelected = false;
    private String result = "";

    public void setCategoryName(String str) {
        categoryName = str;
    }

    // Toggles categoryName in the comma-separated list of shown categories and saves it.
    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        super.run();
        // An empty saved list splits into one empty string. Adding "4" to it therefore yields just
        // "4".
        String[] split = config.showPostsCats.split(",");
        int length = split.length;
        for (int i = 0; i < length; i++) {
            if (split[i].equals(categoryName)) {
                alreadySelected = true;
            }
        }
        // Not present: the name goes first and the existing non-empty entries follow. For example,
        // "3,5" plus "7" gives "7,3,5".
        if (!alreadySelected) {
            result = categoryName;
            for (int i2 = 0; i2 < length; i2++) {
                if (!split[i2].equals("")) {
                    result += "," + split[i2];
                }
            }
        } else {
            // Present: the list is rebuilt without the name or empty entries. For example, "7,3,5"
            // minus "3" gives "7,5".
            for (int i3 = 0; i3 < length; i3++) {
                if (!split[i3].equals("") && !split[i3].equals(categoryName)) {
                    if (!result.equals("")) {
                        result += "," + split[i3];
                    } else {
                        result = split[i3];
                    }
                }
            }
        }
        config.showPostsCats = result;
        SharedPreferences.Editor edit = config.preferences.edit();
        edit.putString("showPostsCats", config.showPostsCats + "");
        // commit writes synchronously, which blocks this background thread rather than the UI
        // thread.
        edit.commit();
    }
}
