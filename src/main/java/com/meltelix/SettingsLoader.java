/*
 * Background thread that fetches the app's remote settings as JSON and copies each value into the
 * shared config. Values that changed are also saved to SharedPreferences, so later launches start
 * from the last known settings. The UI views are handed in through the setters; run never touches
 * them. Instead it posts a SettingsUiUpdater to config.mainHandler, which reads those views and
 * the updated config to restyle the bars, icons and title. That post happens on every run, even
 * offline or after a parse error, so the screen is always refreshed from whatever config holds.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

// ----------------------------------------------------
// Thread che scarica le impostazioni dal server
// ----------------------------------------------------

public class SettingsLoader extends Thread {

    /**
     * Raw response text. It stays null when the device is offline or the request returns nothing.
     */
    private String json = null;
    /**
     * These views are read only by SettingsUiUpdater, which uses all seven of them. Every setter
     * must therefore be called before the thread starts.
     */
    ImageView penIcon;
    ImageView searchIcon;
    TextView titleView;
    TextView subtitleView;
    LinearLayout topBarLayout;
    LinearLayout bottomBarLayout;
    DrawerArrowDrawable drawerArrow;
    /**
     * Newest version code reported by the server. It stays 0 when nothing is parsed, which keeps
     * the update dialog hidden for any positive installed version.
     */
    int lastVersion;

    public void setPenIcon(ImageView penIcon) {
        this.penIcon = penIcon;
    }

    public void setTopBarLayout(LinearLayout topBarLayout) {
        this.topBarLayout = topBarLayout;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setDrawerArrow(DrawerArrowDrawable drawerArrow) {
        this.drawerArrow = drawerArrow;
    }

    public void setSearchIcon(ImageView searchIcon) {
        this.searchIcon = searchIcon;
    }

    public void setBottomBarLayout(LinearLayout bottomBarLayout) {
        this.bottomBarLayout = bottomBarLayout;
    }

    public void setSubtitleView(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        super.run();
        // ----------------------------------------------------
        // Scarica il file json
        // ----------------------------------------------------
        if (config.isNetworkConnected()) {
            // Logs the name held in preferences, which is read separately from the
            // config.infoUserName checked next.
            Log.i("loginfo", config.preferences.getString("InfoUserName", ""));
            // A non-empty user name means the request carries the credentials and a remember flag
            // of "1" or "0". Otherwise no parameters are passed. The login status and profile
            // fields read below come from this response.
            if (!config.infoUserName.equals("")) {
                final ArrayList nameValuePairs = new ArrayList();
                nameValuePairs.add(new BasicNameValuePair("username", config.infoUserName));
                nameValuePairs.add(new BasicNameValuePair("password", config.infoPassword));
                if (config.infoRemember)
                    nameValuePairs.add(new BasicNameValuePair("remember", "1"));
                else
                    nameValuePairs.add(new BasicNameValuePair("remember", "0"));
                json = CookieHttpClient.executeRequest("https://app-server.example/wp-content/plugins/presstech/app/settingsjson.php", nameValuePairs);
            } else {
                json = CookieHttpClient.executeRequest("https://app-server.example/wp-content/plugins/presstech/app/settingsjson.php", null);
            }
        } else {
            json = null;
        }

        if (json != null) {
            try {
                // Any getString, getInt or getBoolean on a missing or wrongly typed key throws
                // JSONException and ends parsing at that key. Values applied before it stay in
                // config and preferences; later ones are skipped.
                JSONObject json_data = new JSONObject(json);

                // The update description and version are kept only in memory. SettingsUiUpdater
                // later compares lastVersion with the installed versionCode.
                config.pendingText = json_data.getString("lastversiondescription");
                lastVersion = json_data.getInt("lastversion");

                // Every setting follows one pattern: compare with the value in config and, only on
                // a difference, assign it and commit it to preferences. Unchanged settings
                // therefore cost no disk write.
                if (!config.appTitle.equals(json_data.getString("apptitle"))) {
                    config.appTitle = json_data.getString("apptitle");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("apptitle", json_data.getString("apptitle"));
                    editor.commit();
                }

                // Colors arrive as strings for Color.parseColor. An empty string keeps the current
                // color. The comparison is on the parsed int, so "#FFF000" and "#fff000" count as
                // equal.
                if (!json_data.getString("themecolor").equals("")) {
                    if (config.themeColor != Color.parseColor(json_data.getString("themecolor"))) {
                        config.themeColor = Color.parseColor(json_data.getString("themecolor"));
                        SharedPreferences.Editor editor = config.preferences.edit();
                        editor.putString("themecolor", json_data.getString("themecolor"));
                        editor.commit();
                    }
                }
                // Kept as the raw string. SettingsUiUpdater uses a solid color when it contains
                // "noshow" and otherwise a gradient between the start and end colors below.
                if (!config.themeColorGradient.equals(json_data.getString("themecolorgradient"))) {
                    config.themeColorGradient = json_data.getString("themecolorgradient");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("themecolorgradient", json_data.getString("themecolorgradient"));
                    editor.commit();
                }
                // Gradient start color, handled like themecolor: an empty value is skipped and the
                // parsed int is compared.
                if (!json_data.getString("gradientcolorStart").equals("")) {
                    if (config.gradientStartColor != Color.parseColor(json_data.getString("gradientcolorStart"))) {
                        config.gradientStartColor = Color.parseColor(json_data.getString("gradientcolorStart"));
                        SharedPreferences.Editor editor = config.preferences.edit();
                        editor.putString("gradientcolorStart", json_data.getString("gradientcolorStart"));
                        editor.commit();
                    }
                }
                // Gradient end color, same rule as the start color.
                if (!json_data.getString("gradientcolorEnd").equals("")) {
                    if (config.gradientEndColor != Color.parseColor(json_data.getString("gradientcolorEnd"))) {
                        config.gradientEndColor = Color.parseColor(json_data.getString("gradientcolorEnd"));
                        SharedPreferences.Editor editor = config.preferences.edit();
                        editor.putString("gradientcolorEnd", json_data.getString("gradientcolorEnd"));
                        editor.commit();
                    }
                }

                // Text color used for the title, subtitle and themed rows; an empty value keeps
                // the current one.
                if (!json_data.getString("textcolor").equals("")) {
                    if (config.textColor != Color.parseColor(json_data.getString("textcolor"))) {
                        config.textColor = Color.parseColor(json_data.getString("textcolor"));
                        SharedPreferences.Editor editor = config.preferences.edit();
                        editor.putString("textcolor", json_data.getString("textcolor"));
                        editor.commit();
                    }
                }
                // The JSON key "direction" is saved under the preference key "appdirection". Every
                // other setting uses the same name in both.
                if (!config.appDirection.equals(json_data.getString("direction"))) {
                    config.appDirection = json_data.getString("direction");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("appdirection", json_data.getString("direction"));
                    editor.commit();
                }
                if (!config.adsDirection.equals(json_data.getString("adsdirection"))) {
                    config.adsDirection = json_data.getString("adsdirection");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("adsdirection", json_data.getString("adsdirection"));
                    editor.commit();
                }
                // iconbw picks the icon set: SettingsUiUpdater uses the white icons when the value
                // contains "white" and the black ones otherwise.
                if (!config.iconBw.equals(json_data.getString("iconbw"))) {
                    config.iconBw = json_data.getString("iconbw");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("iconbw", json_data.getString("iconbw"));
                    editor.commit();
                }
                // The remaining string flags are stored verbatim; nothing in this method
                // interprets their contents.
                if (!config.commentsInContent.equals(json_data.getString("commentsincontent"))) {
                    config.commentsInContent = json_data.getString("commentsincontent");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("commentsincontent", json_data.getString("commentsincontent"));
                    editor.commit();
                }
                if (!config.sliderSetting.equals(json_data.getString("slider"))) {
                    config.sliderSetting = json_data.getString("slider");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("slider", json_data.getString("slider"));
                    editor.commit();
                }
                if (!config.adInMainPageTablet.equals(json_data.getString("adinmainpagetablet"))) {
                    config.adInMainPageTablet = json_data.getString("adinmainpagetablet");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("adinmainpagetablet", json_data.getString("adinmainpagetablet"));
                    editor.commit();
                }
                if (!config.commentRegistration.equals(json_data.getString("comment_registration"))) {
                    config.commentRegistration = json_data.getString("comment_registration");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("comment_registration", json_data.getString("comment_registration"));
                    editor.commit();
                }
                if (!config.defaultCommentStatus.equals(json_data.getString("default_comment_status"))) {
                    config.defaultCommentStatus = json_data.getString("default_comment_status");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("default_comment_status", json_data.getString("default_comment_status"));
                    editor.commit();
                }
                // At this point both sides are equal, because the block above has just synced
                // them.
                Log.i("default_comment_status", config.defaultCommentStatus+"/"+json_data.getString("default_comment_status"));
                if (!config.usersCanRegister.equals(json_data.getString("users_can_register"))) {
                    config.usersCanRegister = json_data.getString("users_can_register");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("users_can_register", json_data.getString("users_can_register"));
                    editor.commit();
                }
                if (!config.requireNameEmail.equals(json_data.getString("require_name_email"))) {
                    config.requireNameEmail = json_data.getString("require_name_email");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("require_name_email", json_data.getString("require_name_email"));
                    editor.commit();
                }
                if (!config.adView.equals(json_data.getString("adview"))) {
                    config.adView = json_data.getString("adview");
                    SharedPreferences.Editor editor = config.preferences.edit();
                    editor.putString("adview", json_data.getString("adview"));
                    editor.commit();
                }
                // Login state and profile fields are overwritten on every successful parse and are
                // never saved, so they reflect only the latest response.
                config.sessionReady = json_data.getBoolean("loginstatus");
                config.userName = json_data.getString("username");
                config.userEmail = json_data.getString("email");
                config.userFirstName = json_data.getString("firstname");
                config.userLastName = json_data.getString("lastname");
                config.userDisplayName = json_data.getString("displayname");
                config.userPictureUrl = json_data.getString("userthumbnail");

                // org.json getInt accepts a number or a numeric string and throws on anything
                // else.
                config.userLevel = json_data.getInt("level");
                config.userId = json_data.getInt("ID");


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posted outside the if, so the UI refresh runs after every attempt, including offline and
        // failed ones.
        config.mainHandler.post(new SettingsUiUpdater(this));

    }
}
