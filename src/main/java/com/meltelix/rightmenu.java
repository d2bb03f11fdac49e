/*
 * Runs the side menu activity that lists categories and opens search. onCreate wires the fixed
 * music buttons and the search icon to their listener classes. It sets up pull-to-refresh and puts
 * a CategoryAdapter over the shared config.categoryMenuItems list. It then starts a
 * CategoriesLoader with lastCategories. loadCategories is static and rebuilds that list from JSON
 * text. It puts a bookmarks entry and an all-categories entry first, adds one entry per category
 * and saves the text on success. onRefresh starts a new loader the same way, and it is given the
 * swipe layout as well. The fixed entries, then, always lead the list.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class rightmenu extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener{

	/**
	 * These views and animations are static, so static code such as loadCategories can reach them.
	 * They hold whatever the latest onCreate assigned.
	 */
	static LinearLayout actionBar;
	/**
	 * loadCategories needs onCreate to have set this adapter, as it clears and refreshes it.
	 */
	public static ArrayAdapter categoryAdapter;
	static LinearLayout catchZone;
	static TextView titleView;
	static ImageView searchButton;
	static Animation fadeInAnimation;
	static Animation fadeOutAnimation;
	static Integer currentPage = 1;
	static ArrayList itemList;
	static ArrayList categoryItemsJson;
	int scrollOffset = 0;
    boolean loadingFlag = false;
    boolean retryFlag = false;
    Boolean busyFlag = false;
    public Boolean forceReload = false;
    Boolean emptyFlag = false;
    int pageCount = 0;
    Boolean searchActive = false;
    /**
     * This first loader is started by onCreate; onRefresh replaces it with a new one for each
     * refresh.
     */
    CategoriesLoader categoriesLoader = new CategoriesLoader();
    private SwipeRefreshLayout swipeLayout;
    public static boolean refreshing = false;
    public static String lastCategories;
    JazzyListView categoriesList;

	/**
	 * Builds the search dialog. The OK, cancel and close controls each get a listener class that
	 * is given this activity and the dialog. Colours follow nightMode, which must not be null, and
	 * the config theme.
	 */
	void showSearchDialog(Boolean nightMode) {		
		final Dialog dialog = new Dialog(this);
		LinearLayout all;
		EditText search;
		Button btnsearch, btncancel;
		ImageView icon;
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.search);
		search = (EditText) dialog.findViewById(R.id.edtSearchbox);
		search.setTypeface(config.iranSansFont);
		search.requestFocus();
		// The delayed runnable is given the activity and the search box 200 ms after this call,
		// once the box has requested focus.
		search.postDelayed(new ShowSearchKeyboardRunnable(rightmenu.this,search),200);
		btnsearch = (Button) dialog.findViewById(R.id.btnSearch);
		btnsearch.setTypeface(config.iranSansFont);
		if(config.themeColorGradient.equals("noshow")){
			btnsearch.setBackgroundColor(config.themeColor);
		}else{
			config.setGradientBackground(btnsearch, config.gradientStartColor, config.gradientEndColor);
		}
		btnsearch.setTextColor(config.textColor);
		btnsearch.setOnClickListener(new SearchDialogOkListener(rightmenu.this,search,dialog));
		btncancel = (Button) dialog.findViewById(R.id.btnCancel);
		btncancel.setTypeface(config.iranSansFont);
		if(config.themeColorGradient.equals("noshow")){
			btncancel.setBackgroundColor(config.themeColor);
		}else{
			config.setGradientBackground(btncancel, config.gradientStartColor, config.gradientEndColor);
		}
		btncancel.setTextColor(config.textColor);
		btncancel.setOnClickListener(new DialogCancelListener(rightmenu.this,dialog));
		all = (LinearLayout) dialog.findViewById(R.id.allsearchzone);
		// Night mode gives a black panel with white text and the searchinputwhite background; day
		// mode gives a white panel with black text.
		if (nightMode == false) all.setBackgroundColor(config.whiteColor);
		else all.setBackgroundColor(config.blackColor);
		if (nightMode == false) {
			search.setTextColor(config.blackColor);
			search.setBackgroundDrawable(getResources().getDrawable(R.drawable.searchinput));
		}else{
			search.setTextColor(config.whiteColor);
			search.setBackgroundDrawable(getResources().getDrawable(R.drawable.searchinputwhite));
		}
		LinearLayout bar = (LinearLayout) dialog.findViewById(R.id.optionstitle);
		if(config.themeColorGradient.equals("noshow")){
			bar.setBackgroundColor(config.themeColor);
		}else{
			config.setGradientBackground(bar, config.gradientStartColor, config.gradientEndColor);
		}
		TextView title = (TextView) dialog.findViewById(R.id.Otitle);
		title.setTextColor(config.textColor);
		title.setTypeface(config.iranSansFont);
		icon = (ImageView) dialog.findViewById(R.id.dismiss);
		if(config.iconBw.equals("white")){
			icon.setImageResource(R.drawable.close);
		}else{
			icon.setImageResource(R.drawable.closeblack);
		}
		icon.setOnClickListener(new SearchDialogCloseListener(this, dialog));
		dialog.show();
		dialog.setOnShowListener(new SearchKeyboardOnShowListener(this,search));
	}

	/**
	 * A null n leaves the menu as it is. Any other text first clears the menu and archive, and
	 * then rebuilds them.
	 */
	public static void loadCategories(String n) {
		if (n != null) {
			// Clearing the adapter also empties config.categoryMenuItems, the list it was built on, so the
			// fixed entries below are not duplicated.
			categoryAdapter.clear();
			config.archiveItems = new JSONArray();

			try {
				// The two fixed entries are added before the text is parsed, so even unreadable
				// text leaves a menu holding them.
				CategoryItem c = new CategoryItem();
				c.title = config.appContext.getString(R.string.bookMarks);
				c.iconResId = R.drawable.bookmarkblack;
				c.link = "BookMarker";
				config.categoryMenuItems.add(c);
				c = new CategoryItem();
				c.link = "93061";
				c.title = config.appContext.getString(R.string.allcategories);
				c.iconResId = R.drawable.categoriesblack;
				config.categoryMenuItems.add(c);
				config.categoryItems = new JSONArray(n);
				for (int i = 0; i < config.categoryItems.length(); i++) {
					// Each element is read as text, kept in archiveItems, and then parsed as its
					// own object with id and title.
					config.archiveItems.put(config.categoryItems.getString(i));
					// Example: an element {"id":"12","title":"Sport"} yields an entry with link
					// "12" and title "Sport", so the menu holds bookmarks, all categories and
					// Sport.
					JSONObject information = new JSONObject(config.categoryItems.getString(i));
					c = new CategoryItem();
					c.link = information.getString("id");
					c.title = information.getString("title");
					c.iconResId = R.drawable.categoriesblack;
					config.categoryMenuItems.add(c);
				}
				// Only text that parsed is saved as the list for later loads.
				SharedPreferences.Editor a = config.preferences.edit();
				a.putString("LAST_CATEGORIES_LIST", n);
				a.commit();
				categoryAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				categoryAdapter.notifyDataSetChanged();
			}
		}
	}	

	@Override
	public void onRefresh() {
		// Each refresh builds a new loader with the same settings as onCreate, with the swipe
		// layout passed in.
		categoriesLoader = new CategoriesLoader();
		categoriesLoader.setCategoriesList(lastCategories);
		categoriesLoader.setRefreshLayout(swipeLayout);
		categoriesLoader.setSettingsMode(false);
		categoriesLoader.start();
	}

	@Override
	public void onBackPressed() {
		// The back key reaches the menu's window while its list holds focus: the grid closes the menu.
		config.currentActivity.onBackPressed();
	}

	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rightmenu);
		LinearLayout btnpersian = (LinearLayout) findViewById(R.id.btnpersianmusic);
		// Each fixed menu button gets its own listener class, all given this activity; the first
		// resets the search, and the rest are separate category listeners.
		btnpersian.setOnClickListener(new ResetSearchClickListener(this));
		LinearLayout btnpersiansingles = (LinearLayout) findViewById(R.id.btnPersianSingleTrack);
		btnpersiansingles.setOnClickListener(new CategoryClick1(this));
		LinearLayout btnpersianclip = (LinearLayout) findViewById(R.id.btnPersianVideoClip);
		btnpersianclip.setOnClickListener(new CategoryClick5(this));
		LinearLayout btnpersianalbum = (LinearLayout) findViewById(R.id.btnPersianAllbum);
		btnpersianalbum.setOnClickListener(new CategoryClick4(this));
		LinearLayout btnkhareji = (LinearLayout) findViewById(R.id.btnkharejimusic);
		btnkhareji.setOnClickListener(new CategoryClick91822(this));
		LinearLayout btnkharejisingle = (LinearLayout) findViewById(R.id.btnKharejiSingleTrack);
		btnkharejisingle.setOnClickListener(new CategoryClick91714(this));
		LinearLayout btnkharejiclip = (LinearLayout) findViewById(R.id.btnKharejiVideoClip);
		btnkharejiclip.setOnClickListener(new CategoryClick91734(this));
		LinearLayout btnkharejialbum = (LinearLayout) findViewById(R.id.btnKharejiAllbum);
		btnkharejialbum.setOnClickListener(new CategoryClick91754(this));
		LinearLayout btnturkish = (LinearLayout) findViewById(R.id.btnTurkishmusic);
		btnturkish.setOnClickListener(new CategoryClick91953(this));
		LinearLayout btnturkishsingle = (LinearLayout) findViewById(R.id.btnTurkishSingleTrack);
		btnturkishsingle.setOnClickListener(new CategoryClick92506(this));
		LinearLayout btnkushish = (LinearLayout) findViewById(R.id.btnTurkishVideoClip);
		btnkushish.setOnClickListener(new CategoryClick91954(this));
		LinearLayout btnturkishalbum = (LinearLayout) findViewById(R.id.btnTurkishAllbum);
		btnturkishalbum.setOnClickListener(new CategoryClick92507(this));
		catchZone = (LinearLayout) findViewById(R.id.catchzone);
		itemList = new ArrayList<>();
		categoryItemsJson = new ArrayList<>();
		// These fade animations are loaded once per onCreate into the static fields.
		fadeInAnimation = AnimationUtils.loadAnimation(config.appContext,
				android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(config.appContext,
				android.R.anim.fade_out);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayoutCategories);
		swipeLayout.setOnRefreshListener(this);
		config.setRefreshColors(swipeLayout);
		actionBar = (LinearLayout) findViewById(R.id.actionBarCategories);
		actionBar.setBackgroundColor(config.themeColor);	
		searchButton = (ImageView) findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(new SearchClickListener(this));		
		if(config.iconBw.equals("white")){
			searchButton.setImageResource(R.drawable.search);
		}else{
			searchButton.setImageResource(R.drawable.searchblack);
		}
		titleView = (TextView) findViewById(R.id.categories_title);
		titleView.setTypeface(config.iranSansFont);
		titleView.setTextColor(config.textColor);
		// The adapter left over from an earlier instance, if any, is refreshed before a new one
		// replaces it below.
		if (categoryAdapter != null)
			categoryAdapter.notifyDataSetChanged();
		categoriesList = (JazzyListView) findViewById(R.id.categoriesList);
		categoriesList.setFastScrollEnabled(config.fastScroll);
		categoriesList.setFastScrollAlwaysVisible(config.fastScroll);
		// Other code reaches this list through config.secondListView.
		config.secondListView = categoriesList;		
		categoriesList.setTransitionEffect(config.listEffectIndex);
		// The adapter wraps config.categoryMenuItems, and clear() then empties that shared list before the
		// loader fills it.
		categoryAdapter = new CategoryAdapter(config.categoryMenuItems);
		categoryAdapter.clear();
		categoriesList.setAdapter(categoryAdapter);
		// lastCategories is passed to the loader; settings mode is off here, as in onRefresh.
		categoriesLoader.setCategoriesList(lastCategories);
		categoriesLoader.setRefreshLayout(swipeLayout);
		categoriesLoader.setSettingsMode(false);
		categoriesLoader.start();
	}
}
