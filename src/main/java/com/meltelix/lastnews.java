/*
 * Service that fetches a fixed post-list JSON feed and derives two results. The first is the index
 * of the post saved under LAST_POST_ID_NUMBER_WIDGET, which is broadcast and stored with the list
 * length. The second is whether the first entry's id beats LAST_POST_ID_NUMBER; if so, its id and
 * title are kept in fields for a runnable posted to config.mainHandler. checkNewPosts runs one
 * pass, while checkNewPostsRepeatedly sleeps config.newsCheckInterval before each pass and loops
 * until notifications are switched off. Both overwrite the shared config.postsArray.
 */
package com.meltelix;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lastnews extends Service {
    /**
     * Static, so the last computed index outlives any one instance. The string "null" means the
     * saved post was not in the feed.
     */
    static String remainedCount = "null";
    String jsonResponse = "";
    boolean statusEnabled = true;
    /**
     * Null after a pass that found no newer post. The title field is not cleared then.
     */
    Integer newPostId = null;
    String newPostTitle = null;
    /**
     * Evaluated at construction, so config.appContext must already be set when the service is
     * created.
     */
    private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(config.appContext);
    Integer lastWidgetPostId = null;
    boolean foundLastPost = false;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        new LastNewsLoadTask(this).execute(new URL[0]);
        // 1 is START_STICKY: the system may recreate the service after killing it.
        return 1;
    }


    final void checkNewPosts() {

        // Notifications count as on when the preference was never set. When off, the pass only
        // records statusEnabled as false.
        if (this.prefs.getBoolean("STATUS_NOTIFICATION", true)) {
            this.statusEnabled = true;
            if (config.isNetworkConnected()) {

                this.jsonResponse = HttpHelper.httpRequest("http://tunebox.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber=1&categoryid=93060", null);

                // A null response ends the pass without writing preferences, broadcasting or
                // posting a runnable.
                if (this.jsonResponse != null) {

                    // Defaults to 0 when no widget post id was ever saved.
                    lastWidgetPostId = config.preferences.getInt("LAST_POST_ID_NUMBER_WIDGET", 0);

                    try {
                        config.postsArray = new JSONArray(jsonResponse);
                        foundLastPost = false;
                        for (int x = 0; x < config.postsArray.length(); x++) {

                            JSONObject Jobject = new JSONObject(config.postsArray.getString(x));
                            // The scan does not stop at a match, so a repeated id reports its last
                            // index. Example: the saved id at index 2 gives "2", meaning two
                            // entries come before it in the feed.
                            if (lastWidgetPostId.intValue() == Integer.parseInt(Jobject.getString("id"))) {
                                remainedCount = "" + x;
                                foundLastPost = true;
                            }

                        }
                        if (foundLastPost == false) {
                            remainedCount = "null";
                        }
                        // Broadcasts the index, or "null", under the action and extra names
                        // exactly as spelled here.
                        Intent intent1 = new Intent();
                        intent1.setAction("RamainedCountToDo");
                        intent1.putExtra("RamainedCount", remainedCount);
                        config.appContext.sendBroadcast(intent1);
                        SharedPreferences.Editor editor1 = config.preferences.edit();
                        editor1.putString("LAST_POST_COUNT", remainedCount);
                        editor1.commit();


                        SharedPreferences.Editor editor2 = config.preferences.edit();
                        // Stores the feed length; an empty array stores 0 and leaves remainedCount
                        // as "null".
                        editor2.putInt("ALL_POST_COUNT", config.postsArray.length());
                        editor2.commit();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    try {
                        // Parsed again in its own try block, so a JSON failure in the index scan
                        // does not skip the new-post check.
                        config.postsArray = new JSONArray(jsonResponse);
                        // Only element 0 is compared, so the feed order decides which post counts
                        // as newest. An empty array throws here and leaves newPostId null.
                        JSONObject Jobject = new JSONObject(config.postsArray.getString(0));
                        config.lastPostId = config.preferences.getInt("LAST_POST_ID_NUMBER", 0);

                        // Example: with 500 stored, a first id of 503 stores 503 and sets
                        // newPostId to 503 with its title. A first id of 500 sets newPostId to
                        // null.
                        if (Jobject.getInt("id") > config.lastPostId) {
                            SharedPreferences.Editor editor = config.preferences.edit();
                            editor.putInt("LAST_POST_ID_NUMBER", Jobject.getInt("id"));
                            editor.commit();
                            newPostId = Jobject.getInt("id");
                            newPostTitle = Jobject.getString("title");
                        } else {
                            newPostId = null;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        newPostId = null;
                    }
                    // Posted to the main thread after both blocks, so the runnable sees newPostId
                    // and newPostTitle as this pass left them.
                    config.mainHandler.post(new LastNewsRefreshRunnable(this));

                }
            }

        } else {
            this.statusEnabled = false;
        }
    }

    /**
     * Blocks the calling thread for as long as notifications stay enabled.
     */
    final void checkNewPostsRepeatedly() {
        // Checks again after each interval, in a loop, until notifications are turned off.
        do {
            try {
                // The sleep comes first, so the first check happens one interval after the call.
                // An interrupt is only logged and the pass continues.
                Thread.sleep(config.newsCheckInterval);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            if (this.prefs.getBoolean("STATUS_NOTIFICATION", true)) {
                this.statusEnabled = true;
                // With no network or a null response, statusEnabled stays true, so the loop simply
                // waits another interval.
                if (config.isNetworkConnected()) {

                    this.jsonResponse = HttpHelper.httpRequest("http://tunebox.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber=1&categoryid=93060", null);
                    if (this.jsonResponse != null) {
                        lastWidgetPostId = config.preferences.getInt("LAST_POST_ID_NUMBER_WIDGET", 0);
                        try {
                            config.postsArray = new JSONArray(jsonResponse);
                            foundLastPost = false;
                            for (int x = 0; x < config.postsArray.length(); x++) {
                                JSONObject Jobject = new JSONObject(config.postsArray.getString(x));
                                if (lastWidgetPostId.intValue() == Integer.parseInt(Jobject.getString("id"))) {
                                    remainedCount = "" + x;
                                    foundLastPost = true;
                                }

                            }
                            if (foundLastPost==false) {
                                remainedCount = "null";
                            }
                            Intent intent11 = new Intent();
                            intent11.setAction("RamainedCountToDo");
                            intent11.putExtra("RamainedCount", remainedCount);
                            config.appContext.sendBroadcast(intent11);
                            SharedPreferences.Editor editor33 = config.preferences.edit();
                            editor33.putString("LAST_POST_COUNT", remainedCount);
                            editor33.commit();


                            SharedPreferences.Editor editor11 = config.preferences.edit();
                            editor11.putInt("ALL_POST_COUNT", config.postsArray.length());
                            editor11.commit();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            config.postsArray = new JSONArray(jsonResponse);
                            JSONObject Jobject = new JSONObject(config.postsArray.getString(0));
                            config.lastPostId = config.preferences.getInt("LAST_POST_ID_NUMBER", 0);
                            if (Jobject.getInt("id") > config.lastPostId) {
                                SharedPreferences.Editor editor = config.preferences.edit();
                                editor.putInt("LAST_POST_ID_NUMBER", Jobject.getInt("id"));
                                editor.commit();
                                newPostId = Jobject.getInt("id");
                                newPostTitle = Jobject.getString("title");
                            } else {
                                newPostId = null;
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            newPostId = null;
                        }
                        // The same work as checkNewPosts, except that the main thread receives a
                        // LastNewsPostRunnable.
                        config.mainHandler.post(new LastNewsPostRunnable(this));
                    }
                }
            } else {
                // This is the only exit from the loop: the notification preference turned off.
                this.statusEnabled = false;
            }
        } while (this.statusEnabled);
    }
}
