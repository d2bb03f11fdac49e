/*
 * Shows the category settings screen: a swipe-to-refresh list of categories, each row carrying a
 * notification flag and a show-in-index flag. onCreate themes the action bar, builds the adapter
 * over config.categorySettingsItems and starts a CategoriesLoader on categoriesUrl in settings
 * mode, and each pull to refresh starts another loader. loadCategories turns a JSON array string
 * into CategoryItem rows, sets their flags from comma lists in config and saves the text under
 * LAST_CATEGORIES_LIST. Much of the state is static, so loadCategories can run without an
 * instance, but it needs onCreate to have set categoriesAdapter first.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class categoriessettings extends allactivity implements SwipeRefreshLayout.OnRefreshListener {

    static ArrayList categoryIds;
    static ArrayList categoryTitles;
    static Animation fadeInAnimation;
    static Animation fadeOutAnimation;
    JazzyListView listView;
    static ImageView backButton;
    static LinearLayout actionBar;
    static TextView titleView;
    private SwipeRefreshLayout refreshLayout;
    static ImageView resetButton;
    /**
     * Static so that the static loadCategories can reach the live adapter; each onCreate replaces
     * it.
     */
    public static ArrayAdapter categoriesAdapter;
    public static String categoriesUrl;



    static Integer currentMode = 1;
    public static boolean reloadNeeded = false;
    int scrollPosition = 0;

    /**
     * Builds and shows the reset confirmation dialog. Each of its three buttons receives the
     * dialog so its listener can act on it, and nightMode2 chooses only the body background.
     */
    void showResetDialog(Boolean nightMode2) {
        final Dialog openDialog = new Dialog(this);
        // A window feature must be requested before setContentView, or Android throws.
        openDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.resetcategoriessettings);

        Button resetYesButton = (Button) openDialog.findViewById(R.id.btnresetcatssettingsyes);
        resetYesButton.setTypeface(config.iranSansFont);
        // Both buttons and the title bar follow the same rule: the solid theme colour for
        // "noshow", otherwise the gradient.
        if (config.themeColorGradient.equals("noshow")) {
            resetYesButton.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(resetYesButton, config.gradientStartColor, config.gradientEndColor);
        }
        resetYesButton.setTextColor(config.textColor);
        resetYesButton.setOnClickListener(new CategoriesResetListener(this, openDialog));

        Button resetNoButton = (Button) openDialog.findViewById(R.id.btnresetcatssettingsno);
        resetNoButton.setTypeface(config.iranSansFont);
        if (config.themeColorGradient.equals("noshow")) {
            resetNoButton.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(resetNoButton, config.gradientStartColor, config.gradientEndColor);
        }
        resetNoButton.setTextColor(config.textColor);
        resetNoButton.setOnClickListener(new CategoriesDismissListener(this, openDialog));

        LinearLayout choserLayout = (LinearLayout) openDialog.findViewById(R.id.resetcatsdettingslayout);
        if (!nightMode2) {
            choserLayout.setBackgroundColor(config.whiteColor);
        } else {
            choserLayout.setBackgroundColor(config.blackColor);
        }

        LinearLayout titleBar = (LinearLayout) openDialog.findViewById(R.id.titlebarresetcatssettings);
        if (config.themeColorGradient.equals("noshow")) {
            titleBar.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(titleBar, config.gradientStartColor, config.gradientEndColor);
        }

        TextView title = (TextView) openDialog.findViewById(R.id.txtresetcatssettingstitle);
        title.setTextColor(config.textColor);
        title.setTypeface(config.iranSansFont);

        ImageView dismissButton = (ImageView) openDialog.findViewById(R.id.dismissresetcatssettings);
        if (config.iconBw.equals("white")) {
            dismissButton.setImageResource(R.drawable.close);
        } else {
            dismissButton.setImageResource(R.drawable.closeblack);
        }
        dismissButton.setOnClickListener(new CategoriesCancelListener(this, openDialog));

        openDialog.show();

    }

    /**
     * Does nothing for null input. Otherwise it empties the adapter and config.searchPosts and
     * rebuilds the rows from a JSON array of objects with "id" and "title". It needs
     * categoriesAdapter, which onCreate sets.
     */
    public static void loadCategories(String categoriesList) {
        if (categoriesList != null) {
            categoriesAdapter.clear();
            config.searchPosts = new JSONArray();

            String notificationsCat = config.notificationCats;
            // Flags match whole tokens of the comma lists: with "3,7", id "7" is flagged but "17"
            // is not. An empty list splits into one empty token, which matches no non-empty id.
            String[] notificationsCats = notificationsCat.split(",");
            String showPostsInIndexCat = config.showPostsCats;
            String[] showPostsInIndexCats = showPostsInIndexCat.split(",");
            try {
                config.categoryPosts = new JSONArray(categoriesList);
                for (int i = 0; i < config.categoryPosts.length(); i++) {
                    // searchPosts keeps each element's raw text alongside the parsed row.
                    config.searchPosts.put(config.categoryPosts.getString(i));
                    JSONObject jsoncp = new JSONObject(config.categoryPosts.getString(i));
                    CategoryItem item = new CategoryItem();
                    item.link = jsoncp.getString("id");
                    item.title = jsoncp.getString("title");
                    item.iconResId = R.drawable.categoriesblack;
                    for (int b = 0; b < notificationsCats.length; b++) {
                        if (notificationsCats[b].equals(item.link)) {
                            item.notificationEnabled = true;
                        }
                    }
                    for (int c = 0; c < showPostsInIndexCats.length; c++) {
                        if (showPostsInIndexCats[c].equals(item.link)) {
                            item.showPostsEnabled = true;
                        }
                    }
                    // Rows are added to config.categorySettingsItems, the list the adapter was
                    // built over in onCreate.
                    config.categorySettingsItems.add(item);
                }
                // Only text that parsed is saved as the list for later loads.
                SharedPreferences.Editor prefsEditor = config.preferences.edit();
                prefsEditor.putString("LAST_CATEGORIES_LIST", categoriesList);
                // commit writes synchronously, so the saved list is on disk before the adapter
                // refreshes.
                prefsEditor.commit();
                categoriesAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                categoriesAdapter.notifyDataSetChanged();
            }
        }
    }

    CategoriesLoader categoriesLoader = new CategoriesLoader();

    /**
     * Acts on config.currentActivity, which need not be this instance; the fade is set after
     * finish so it applies to this exit.
     */
    static void closeWithFade() {
        config.currentActivity.finish();
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Restarts the screen by launching a new categoriessettings and then finishing the current
     * activity, so the list reloads through onCreate.
     */
    public static void restartWithFade() {
        Intent previousActivity = new Intent(config.appContext, categoriessettings.class);
        config.currentActivity.startActivity(previousActivity);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        config.currentActivity.finish();
    }

    @Override
    public void onRefresh() {
        // Each refresh builds its own loader, configured like the one onCreate starts, and leaves
        // the field's loader untouched.
        CategoriesLoader categoriesLoader = new CategoriesLoader();
        categoriesLoader.setCategoriesList(categoriesUrl);
        categoriesLoader.setRefreshLayout(refreshLayout);
        categoriesLoader.setSettingsMode(true);
        categoriesLoader.start();
    }

    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categoriessettings);
        Log.i("notificationCats", config.notificationCats + "");
        categoryIds = new ArrayList();
        categoryTitles = new ArrayList();
        fadeInAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_out);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayoutCategories);
        refreshLayout.setOnRefreshListener(this);
        config.setRefreshColors(refreshLayout);
        actionBar = (LinearLayout) findViewById(R.id.actionBarCategories);
        if (config.themeColorGradient.equals("noshow")) {
            actionBar.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(actionBar, config.gradientStartColor, config.gradientEndColor);
        }
        backButton = (ImageView) findViewById(R.id.btnbackCS);
        backButton.setOnClickListener(new CategoriesBackClickListener(this));
        resetButton = (ImageView) findViewById(R.id.btnresetcategoriessettings);
        resetButton.setOnClickListener(new ShowCategoriesResetDialogListener(this));
        if (config.iconBw.equals("white")) {
            backButton.setImageResource(R.drawable.back);
        } else {
            backButton.setImageResource(R.drawable.backblack);
        }

        titleView = (TextView) findViewById(R.id.categoriesSettings_title);
        titleView.setTypeface(config.iranSansFont);
        titleView.setTextColor(config.textColor);

        // If an earlier instance left an adapter behind, it is notified before being replaced
        // below.
        if (categoriesAdapter != null) categoriesAdapter.notifyDataSetChanged();
        listView = (JazzyListView) findViewById(R.id.categoriesListSettings);
        listView.setFastScrollEnabled(config.fastScroll);
        listView.setFastScrollAlwaysVisible(config.fastScroll);
        // Shares this list through config with other code.
        config.listView = listView;
        listView.setTransitionEffect(config.listEffectIndex);
        // The adapter wraps config.categorySettingsItems and is emptied before attaching, so the
        // list shows no rows until the loader delivers data.
        categoriesAdapter = new CategorySettingsAdapter(config.categorySettingsItems);
        categoriesAdapter.clear();
        listView.setAdapter(categoriesAdapter);
        // Loading starts last, once the adapter and refresh layout exist, because both are used
        // when the data arrives.
        categoriesLoader.setCategoriesList(categoriesUrl);
        categoriesLoader.setRefreshLayout(refreshLayout);
        categoriesLoader.setSettingsMode(true);
        categoriesLoader.start();

    }

    boolean isResetting = false;
    boolean isLoaded = false;
    Boolean isRefreshing = false;
    public Boolean isChanged = false;
    Boolean isFirstLoad = false;
    Boolean isClosing = false;
}
