/*
 * Builds each page of a ViewPager that shows one post: its title, a header image and the post's
 * HTML in a WebView, all themed from the shared settings in config. The three lists passed in are
 * parallel and indexed by page position, and postIds alone sets the page count. instantiateItem
 * inflates a fresh page, wires listeners that take this adapter so they can reach the lists and
 * nightMode, and registers the page with contentpage.pager. destroyItem removes that page again,
 * and the page's root view serves as the key object that isViewFromObject compares against.
 */
package com.meltelix;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.pelravik.Dgad;

import java.util.ArrayList;

public class ContentPagerAdapter extends PagerAdapter {


    /**
     * Holds the page most recently built by instantiateItem; each call overwrites it, so it does
     * not follow the page currently on screen.
     */
    public View pageView;
    /**
     * Entry i of postIds, titles and contents belongs to page i; getCount reads only postIds, so
     * the other two lists must be at least as long.
     */
    public ArrayList postIds;
    public ArrayList titles;
    public ArrayList contents;
    /**
     * Written by PagerShareClickListener from config.studyMode just before it opens the options
     * dialog.
     */
    Boolean nightMode=false;

    public ContentPagerAdapter(ArrayList postIds, ArrayList titles, ArrayList contents) {
        this.postIds=postIds;
        this.titles=titles;
        this.contents=contents;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own root view, because instantiateItem returns pageView as the
        // object.
        return view.equals(o);
    }



        @Override
        public int getCount() {
            return postIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            // A new page is inflated on every call; no view is reused between positions.
            pageView= config.layoutInflater.inflate(R.layout.pager, null);

            LinearLayout allPage= (LinearLayout) pageView.findViewById(R.id.allPage);
            if (config.studyMode==0) {
                allPage.setBackgroundColor(config.whiteColor);
            } else {
                allPage.setBackgroundColor(config.blackColor);
            }

            LinearLayout fontSizeChangerLayout= (LinearLayout) pageView.findViewById(R.id.fontsizechanger);
            // "noshow" selects the solid theme colour; any other value selects the gradient
            // between config's two gradient colours.
            if(config.themeColorGradient.equals("noshow")) {
                fontSizeChangerLayout.setBackgroundColor(config.themeColor);
            } else {
                config.setGradientBackground(fontSizeChangerLayout, config.gradientStartColor, config.gradientEndColor
                );
            }
            // The font size panel starts with its controls disabled so they take no input while
            // hidden; PagerShareClickListener passes this layout and the action bar on to the
            // options dialog.
            config.setChildrenEnabled(fontSizeChangerLayout, false);

            final LinearLayout actionBarLayout= (LinearLayout) pageView.findViewById(R.id.actiopnBarPager);
            if(config.themeColorGradient.equals("noshow")) {
                actionBarLayout.setBackgroundColor(config.themeColor);
            } else {
                config.setGradientBackground(actionBarLayout, config.gradientStartColor, config.gradientEndColor
                );
            }
            final CircularProgress progressLoading= (CircularProgress) pageView.findViewById(R.id.progressLoading);
            if (config.iconBw.endsWith("white")) {
                progressLoading.setColor(Color.parseColor("#ffffff"));
            } else {
                progressLoading.setColor(Color.parseColor("#000000"));
            }
            ImageView btnShare= (ImageView) pageView.findViewById(R.id.btnOptions);
            if (config.iconBw.equals("white")) {
                btnShare.setImageResource(R.drawable.menu);
            } else {
                btnShare.setImageResource(R.drawable.menublack);
            }
            btnShare.setOnClickListener(new PagerShareClickListener(this, position, actionBarLayout, fontSizeChangerLayout));

            ImageView btnOkFontSize= (ImageView) pageView.findViewById(R.id.okfontsize);
            btnOkFontSize.setOnClickListener(new FontSizeOkClickListener(this, fontSizeChangerLayout, actionBarLayout));

            final postcommentslist commentsList= (postcommentslist) pageView.findViewById(R.id.commentslistinpost);

            // Ads are switched off through Dgad when config.adView is "noshow"; nothing here
            // switches them back on.
            if (config.adView.equals("noshow")) {
                Dgad.setDisabled(true);
            }

            ImageView indexP = (ImageView) pageView.findViewById(R.id.indexPicture);
            // The header image is requested by post id at the screen width plus 54 pixels and a
            // height of 250; for example, a 1080-pixel-wide screen asks for 1134 by 250.
            String indexPictureUrl="http://media-site.example/wp-content/plugins/presstech/app/imageindex.php?sizew=" + (config.appContext.getResources().getDisplayMetrics().widthPixels+54) + "&sizeh=250"+"&id="+(String) postIds.get(position);
            config.loadImage(indexPictureUrl, indexP, null, config.imageOptions);
            final WebView contentView=(WebView) pageView.findViewById(R.id.contents);

            contentView.getSettings().setDefaultTextEncodingName("utf-8");
            contentView.getSettings().setJavaScriptEnabled(true);
            contentView.getSettings().setAppCacheEnabled(true);

            contentView.getSettings().setUserAgentString(config.packageName);
            contentView.getSettings().setSupportMultipleWindows(true);
            contentView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // LOAD_DEFAULT is used when statusCache is on or the device is online; only an offline
            // device with statusCache off uses LOAD_CACHE_ELSE_NETWORK and falls back to cached
            // copies.
            if(config.statusCache==true){
                contentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
            else if(!config.isNetworkConnected()){
                contentView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            else {
                contentView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
            // The post body is wrapped between a header and config.htmlFooter; nightStudy picks
            // the night header, and the page loads with an empty base URL.
            if (config.nightStudy==false) {
                contentView.loadDataWithBaseURL("", config.webViewCode + (String) contents.get(position) + config.htmlFooter, "text/html","UTF-8","");
            } else {
                contentView.loadDataWithBaseURL("", config.webViewCodeNight + (String) contents.get(position) + config.htmlFooter, "text/html","UTF-8","");
            }
            contentView.setWebViewClient(new ProgressWebViewClient(this, progressLoading));
            // PageWebViewClient handles page-finished, load-error and link-tap events for this
            // page, and uses position to find the post id for the comments list.
            contentView.setWebViewClient(new PageWebViewClient(this, contentView, progressLoading, commentsList, position));
            ImageView back= (ImageView) pageView.findViewById(R.id.back);
            if (config.iconBw.equals("white")) {
                back.setImageResource(R.drawable.back);
            } else {
                back.setImageResource(R.drawable.backblack);
            }
            back.setOnClickListener(new PagerBackClickListener(this));

            SeekBar seekFontSize= (SeekBar) pageView.findViewById(R.id.seekFontSize);
            // The seek bar runs at twice the font size and FontSizeSeekListener halves it back, so
            // font size 7 sets progress 14. The progress is set before the listener is attached,
            // so this initial value never reaches the listener.
            seekFontSize.setProgress(config.fontSize*2);
            seekFontSize.setOnSeekBarChangeListener(new FontSizeSeekListener(this, contentView));

            TextView title= (TextView) pageView.findViewById(R.id.txttitle);
            title.setTypeface(config.iranSansFont);
            title.setText((CharSequence) titles.get(position));
            title.setGravity(config.gravity);
            // studyMode 0 is the day theme, with a white page and a black title; any other value
            // gives a black page and a gray title.
            if (config.studyMode==0) {
                title.setTextColor(config.blackColor);
            } else {
                title.setTextColor(config.grayColor);
            }
            // PagerAdapter requires the page to be added to the container before it is returned;
            // contentpage.pager is also told which view belongs to this position.
            view.addView(pageView);
            contentpage.pager.setObjectForPosition(pageView, position);
            return pageView;

        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view that instantiateItem returned, so removing it undoes the
            // addView made there.
            container.removeView((View) object);
        }


}
