/*
 * Toggles one category in the comma-separated notification category list and saves the result to
 * preferences. A category that is missing is added at the front, one that is present is removed,
 * and empty entries are dropped.
 */
package com.meltelix;

import android.content.SharedPreferences;

public class NotificationCatsThread extends Thread {
	private String category;
	private boolean alreadyListed = false;
	private String updatedCats = "";

	public void setCategory(String _category) {
		category = _category;
	}

	public void run() {
		super.run();

		final String[] notifCats = config.notificationCats.split(",");
		for (int i = 0; i < notifCats.length; i++) {
			if (notifCats[i].equals(category)) {
				alreadyListed = true;
			}
		}
		// Example: with "a,b", category "c" gives "c,a,b", while category "a" gives "b".
		if (!alreadyListed) {
			updatedCats = category;
			for (int i = 0; i < notifCats.length; i++) {
				if (!notifCats[i].equals("")) {
					updatedCats = updatedCats + "," + notifCats[i];
				}
			}
		} else {
			for (int i = 0; i < notifCats.length; i++) {
				if (!notifCats[i].equals("") && !notifCats[i].equals(category)) {
					if (!updatedCats.equals("")) {
						updatedCats = updatedCats + "," + notifCats[i];
					} else {
						updatedCats = notifCats[i];
					}
				}
			}
		}
		config.notificationCats = updatedCats;
		final SharedPreferences.Editor prefsEditor = config.preferences.edit();
		prefsEditor.putString("notificationCats", "" + config.notificationCats);
		// commit writes the preference to storage before returning, and it does so on this
		// background thread.
		prefsEditor.commit();
	}
}
