/*
 * Shows the cached posts in a swipeable JazzyViewPager with previous and next arrows.
 * startContentPage packs the target index, menu flag, link and title from config into extras.
 * onCreate resets those config fields, reads them back from the extras, parses config.cachedNews
 * into three parallel lists for ContentPagerAdapter, and opens the pager at config.postIndex. The
 * arrow listeners and the page-change listener all receive the activity and both arrow views.
 */
package com.meltelix;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class contentpage extends allactivity {

    static JazzyViewPager pager;
    String[] linkParts;
    ArrayList postIds;
    ArrayList postTitles;
    ArrayList postContents;
    int bufferSize = 0;
    byte buffer[] = new byte[bufferSize];
    byte scratchBuffer[] = new byte[bufferSize];
    /**
     * Computed once at construction from config.cachedNews, so cachedNews must be set before the
     * activity is created. With 5 entries this is 4; with none it is -1.
     */
    Integer lastIndex = config.cachedNews.length() - 1;
    Integer pageNumber = new Integer(1);
    InputStream stream = null;
    String homeUrl = null;
    private Boolean menuExists = false;


    /**
     * config.currentActivity is finished after the launch, so it is replaced rather than kept
     * beneath the new page.
     */
    public static void startContentPage() {
        Intent intent = new Intent(config.appContext, contentpage.class);
        intent.putExtra("pagenumberme", config.postIndex);
        intent.putExtra("menuexist", config.menuExists);
        intent.putExtra("link", config.pageLink);
        intent.putExtra("title", config.pageTitle);
        config.currentActivity.startActivity(intent);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        config.currentActivity.finish();
    }


    /**
     * A null active network yields false, and a network that is still connecting already counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @Override
    public void onBackPressed() {
        // The activity leaves with the same fade used on entry, applied through
        // config.currentActivity.
        finish();
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contentpage);

        // Defaults are written first so that an intent without extras still leaves known values in
        // config.
        config.postIndex = new Integer(1);
        config.menuExists = false;
        config.pageLink = null;
        config.pageTitle = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("pagenumberme")) {
                config.postIndex = extras.getInt("pagenumberme");
                config.menuExists = extras.getBoolean("menuexist");
                // getString returns null for a missing "link" or "title", and toString() on null
                // throws. Both must therefore be present whenever "pagenumberme" is.
                config.pageLink = extras.getString("link").toString();
                config.pageTitle = extras.getString("title").toString();
            }
        }


        final ImageView next = (ImageView) findViewById(R.id.next);
        final ImageView prev = (ImageView) findViewById(R.id.prev);
        // config.pageLink must be non-null here; when the activity starts without the "pagenumberme"
        // extra it stays null and split throws.
        linkParts = config.pageLink.split(":");
        // homeUrl is the live link when any network is up, otherwise the bundled offline page.
        if (isNetworkAvailable() == true) {
            homeUrl = config.pageLink;
        } else {
            homeUrl = "file:///android_asset/pages/offlinemode/index.htm";
        }


        postIds = new ArrayList();
        postTitles = new ArrayList();
        postContents = new ArrayList();
        // Entries are read by position. For example, {"id":"7","title":"T"} adds "7", "T" and ""
        // to the three lists.
        for (int i = 0; i < config.cachedNews.length(); i++) {
            JSONObject jObject = null;
            try {
                // An entry that is not a JSON object is skipped.
                jObject = new JSONObject(config.cachedNews.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            // The three lists are filled in step: an entry without an id is skipped, and a
            // missing "title" or "postcontent" is taken as empty.
            try {
                postIds.add(jObject.getString("id"));
                postTitles.add(jObject.optString("title"));
                postContents.add(jObject.optString("postcontent"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        pager = (JazzyViewPager) findViewById(R.id.pager);
        ContentPagerAdapter adapter = new ContentPagerAdapter(postIds, postTitles, postContents);

        // The transition comes from the stored slide effect index, the same one
        // ResetSettingsClickListener resets to 11.
        pager.setTransitionEffect(config.getSlideEffect(config.slideEffectIndex));
        pager.setPageMargin(0);
        pager.setBackgroundColor(config.whiteColor);
        pager.setAdapter(adapter);

        Log.i("mixnumber", "" + config.slideEffectIndex);
        // Both arrow listeners and the page-change listener receive the same prev and next views.
        next.setOnClickListener(new NextPageClickListener(this, prev, next));
        prev.setOnClickListener(new PreviousPageClickListener(this, prev, next));

        // config.postIndex is used directly as the pager index. Both here and in the
        // visibility checks below, 0 counts as the first page.
        pager.setCurrentItem(config.postIndex, false);
        if (config.postIndex == 0)
            prev.setVisibility(View.GONE);
        else
            prev.setVisibility(View.VISIBLE);
        // Example: with 5 cached entries lastIndex is 4, so postIndex 4 hides next and postIndex 0
        // hides prev.
        if (config.postIndex == lastIndex.intValue())
            next.setVisibility(View.GONE);
        else
            next.setVisibility(View.VISIBLE);

        pager.setOnPageChangeListener(new PageChangeListener(this, prev, next));
    }


    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        boolean result = true;
        // Every key other than menu falls through to the superclass, whose answer is returned.
        switch (key) {
            case KeyEvent.KEYCODE_MENU:
                // the menu key is consumed here
                result = true;
                break;
            default:
                result = super.onKeyDown(key, event);
                break;
        }
        return result;
    }

}
