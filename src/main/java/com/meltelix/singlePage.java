/*
 * Shows one page in an activity. It reads the link and title from the intent into config.pageLink
 * and config.pageTitle. It themes the page by studyMode and the config colours, and loads a header
 * image and the page body from the app server using the encoded link. The menu, font-size OK, back
 * button and font seek bar each get a listener class with the views they change. Cache mode and
 * the server URL depend on the network checks and on studyMode.
 */
package com.meltelix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.pelravik.Dgad;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class singlePage extends allactivity {

	int bufferSize = 0;  
	byte[] readBuffer = new byte[bufferSize];
	byte[] writeBuffer = new byte[bufferSize];
	/**
	 * Computed once, when the activity object is created, from the config.cachedNews length at
	 * that moment.
	 */
	Integer lastIndex = config.cachedNews.length() - 1;
	Integer counter = new Integer(1);
	InputStream inputStream = null;
	String pageUrl = null;
    Boolean offlineFlag = false;
    String[] linkParts;
    /**
     * Launches a single page activity
     */
    public static void openPage() {
	// openPage reads config.pageLink and config.pageTitle, so callers set both before calling it.
	Intent editor = new Intent(config.appContext, singlePage.class);
	editor.putExtra("link", config.pageLink);
	editor.putExtra("title", config.pageTitle);
	config.currentActivity.startActivity(editor);
	config.currentActivity.overridePendingTransition(android.R.anim.fade_in,
		android.R.anim.fade_out);
    }

    /**
     * Example: "a b&c" becomes "a+b%26c". Since UTF-8 is always supported, the empty fallback is a
     * formality of the checked exception.
     */
    static String encodeQueryValue(String value) {
	try {
	    return URLEncoder.encode(value, "UTF-8");
	} catch (UnsupportedEncodingException e) {
	    return "";
	}
    }

    /**
     * Returns false when there is no active network at all, and true while one is connected or
     * connecting.
     */
    public boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager = 
  	          (ConnectivityManager) getSystemService(
  	            Context.CONNECTIVITY_SERVICE);
  	    NetworkInfo activeNetworkInfo = connectivityManager.
  	        getActiveNetworkInfo();
  	    return activeNetworkInfo != null &&
  	    		activeNetworkInfo.isConnectedOrConnecting();
  	}
    @Override
    public void onBackPressed() {
   	 // finish() closes this page, and the fade is requested on config.currentActivity.
   	 finish();
 		config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   
   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.pager);
	// Both values are cleared first, so a page opened without a "link" extra keeps none from an
	// earlier page.
	config.pageLink = null;
	config.pageTitle = null;
	Bundle extras = getIntent().getExtras();
	if (extras != null) {
	    if (extras.containsKey("link")) {
		config.pageLink = extras.getString("link").toString();
		config.pageTitle = extras.getString("title").toString();
	    }
	}
	 // This line needs a link: if neither the extras nor config provided one, config.pageLink is
	 // null here.
	 linkParts = config.pageLink.split(":");
    // The page URL is the link when a network is reachable, and a bundled offline page otherwise.
    if(isNetworkAvailable()){
    	pageUrl = config.pageLink;
    }else{
    	pageUrl = "file:///android_asset/pages/offlinemode/index.htm";
    }
	LinearLayout container = (LinearLayout) findViewById(R.id.allPage);
	if (config.studyMode == 0) {
	    container.setBackgroundColor(config.whiteColor);
	} else
	    container.setBackgroundColor(config.blackColor);
	LinearLayout fontChanger = (LinearLayout) findViewById(R.id.fontsizechanger);
	if (config.themeColorGradient.equals("noshow")) {
		fontChanger.setBackgroundColor(config.themeColor);
	} else {
		config.setGradientBackground(fontChanger, config.gradientStartColor,
	    		config.gradientEndColor);
	}
	
	// The font-size bar's children start disabled; the menu and OK listeners are given this bar
	// and the action bar.
	config.setChildrenEnabled(fontChanger, false);
	LinearLayout actionBar = (LinearLayout) findViewById(R.id.actiopnBarPager);
	if (config.themeColorGradient.equals("noshow")) {
		actionBar.setBackgroundColor(config.themeColor);
	} else {
		config.setGradientBackground(actionBar, config.gradientStartColor,
	    		config.gradientEndColor);
	}
	CircularProgress progress = (CircularProgress) findViewById(R.id.progressLoading);
	// Any iconBw value ending in "white" gives a white spinner; any other value gives black.
	if (config.iconBw.endsWith("white")) {
	    progress.setColor(Color.parseColor("#ffffff"));
	} else
	    progress.setColor(Color.parseColor("#000000"));
	ImageView menu = (ImageView) findViewById(R.id.btnOptions);
	if (config.iconBw.equals("white")) {
	    menu.setImageResource(R.drawable.menu);
	} else {
	    menu.setImageResource(R.drawable.menublack);
	}
	menu.setOnClickListener(new SharePageClickListener(singlePage.this,actionBar,fontChanger));
	ImageView okfontsize = (ImageView) findViewById(R.id.okfontsize);
	okfontsize.setOnClickListener(new PageFontSizeOkClickListener(singlePage.this,fontChanger,actionBar));
	// When ads are set to "noshow", Dgad is disabled before the content loads.
	if (config.adView.equals("noshow")) {
	    Dgad.setDisabled(true);
	}
	ImageView indexPicture = (ImageView) findViewById(R.id.indexPicture);
	// The requested width is the screen width plus 54 pixels, and the height is a fixed 250; for
	// example, a 1080-pixel-wide screen asks for sizew=1134.
	config.loadImage("http://app-host.example/wp-content/plugins/presstech/app/imageindex.php?sizew="+(config.appContext.getResources().getDisplayMetrics().widthPixels+54)+"&sizeh=250&id="+encodeQueryValue(config.pageLink), indexPicture,null, config.imageOptions);
	WebView wv = (WebView) findViewById(R.id.contents);
	WebSettings settings = wv.getSettings();
	WebSettings browserSettings = wv.getSettings();
	browserSettings.setDefaultTextEncodingName("utf-8");
	settings.setJavaScriptEnabled(true);
	settings.setAppCacheEnabled(true);
	settings.setUserAgentString(config.packageName);
	// Offline, the WebView prefers cached content and goes to the network only when no cache
	// exists; online, it uses the default policy.
	if (!config.isNetworkConnected()) {
		
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	} else {
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
	}
	// The server is sent the encoded link and studyMode as nightstudy, so the page body can match
	// the day or night theme.
	wv.loadUrl("http://app-host.example/wp-content/plugins/presstech/app/viewpostappweb.php?page_id="+encodeQueryValue(config.pageLink)+"&nightstudy="+config.studyMode);	
	wv.setWebViewClient(new SinglePageWebClient(singlePage.this));
	// A WebView holds one client, so this SinglePageWebViewClient, which is given the WebView and
	// spinner, is the one in effect.
	wv.setWebViewClient(new SinglePageWebViewClient(singlePage.this,wv,progress));	
	ImageView back = (ImageView) findViewById(R.id.back);
	if (config.iconBw.equals("white")) {
	    back.setImageResource(R.drawable.back);
	} else {
	    back.setImageResource(R.drawable.backblack);
	}
	back.setOnClickListener(new CloseActivityListener(singlePage.this));
	SeekBar seekbar = (SeekBar) findViewById(R.id.seekFontSize);
	// The seek bar holds twice the font size; for example, a font size of 16 puts it at 32.
	seekbar.setProgress(config.fontSize * 2);
	seekbar.setOnSeekBarChangeListener(new SinglePageFontSizeSeekListener(singlePage.this,wv));
	TextView title = (TextView) findViewById(R.id.txttitle);
	title.setTypeface(config.iranSansFont);
	title.setText(config.pageTitle);
	title.setGravity(config.gravity);	
	// Study mode 0 gives a white background with a black title; any other value gives a black
	// background with a gray title.
	if (config.studyMode ==0) {
	    title.setTextColor(config.blackColor);
	} else
	    title.setTextColor(config.grayColor);
	
    }
}
