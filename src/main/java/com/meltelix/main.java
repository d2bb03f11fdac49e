/*
 * Hosts a slide menu with three embedded activities: the pageslist content and two side menus, all
 * sized from the screen width and a tablet check. Slide callbacks store the offset and state,
 * drive pageslist.drawerArrow and keep pageslist.drawerOpen in step; the offset and state are
 * saved to and restored from the instance bundle. onCreate registers two download receivers, which
 * onDestroy releases. It also styles the bars exposed by pageslist and rightmenu, starts a
 * SettingsLoader and builds the new-version dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import me.tangke.slidemenu.SlideMenu;

public class main extends BaseSlideMenuActivity implements me.tangke.slidemenu.OnSlideStateChangeListener
{
	View rightMenuView;
	static SlideMenu slideMenu;
	private boolean menuOpen = false;
	/**
	 * Static and recreated in each onCreate; this class never shows it.
	 */
	static Dialog newVersionDialog = null;

	/**
	 * Width in pixels for both side menus and for the edge-swipe area.
	 */
	private int menuWidth;

	/**
	 * Finishes whatever config.currentActivity points to, which need not be this activity, using a
	 * fade transition.
	 */
	static void closeActivity()
	{
		config.currentActivity.finish();
		config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	@Override
	public void onSlideOffsetChanged(final float percentage)
	{
		offsetPercent = percentage;
		// Negative offsets leave the arrow unchanged.
		if(offsetPercent >= 0)
		{
			pageslist.drawerArrow.setProgress(offsetPercent);
		}
	}

	@Override
	public void onSlideStateChanged(final int state)
	{
		slideState = state;
		// Any non-zero state counts as open; pageslist reads drawerOpen in its own back handling.
		menuOpen = state != 0;
		pageslist.drawerOpen = menuOpen;
	}

	@Override
	public void onBackPressed()
	{
		// When the menu is open, back closes it and resets the arrow instead of leaving.
		if(menuOpen)
		{
			pageslist.drawerArrow.setMirrored(menuOpen);
			pageslist.drawerArrow.setProgress(0);
			slideMenu.close(true);
		}
		else
		{
			closeActivity();
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		final DisplayMetrics displayMetrics = config.appContext.getResources().getDisplayMetrics();
		final int screenWidth = displayMetrics.widthPixels;

		if(config.isTablet())
		{
			if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				menuWidth =  screenWidth / 4;
			}
			else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				menuWidth = screenWidth / 2;
			}
		}
		else
		{
			menuWidth = (screenWidth / 4) * 3;
		}
	}

	/**
	 * The menu's open and close interpolator for a stored MENU_EFFECT index, as the Settings
	 * menu-effect spinner lists them.
	 */
	static Interpolator menuInterpolator(final int index)
	{
		// Any index outside 1 to 8, including 0, gets the library default; for example, 5 gives a
		// BounceInterpolator.
		Interpolator interpolator = SlideMenu.DEFAULT_INTERPOLATOR;
		switch(index)
		{
			case 1:
				// Accel-Decel Effect
				interpolator = new AccelerateDecelerateInterpolator();
				break;
			case 2:
				// Accel Effect
				interpolator = new AccelerateInterpolator();
				break;
			case 3:
				// Anticipate Effect
				interpolator = new AnticipateInterpolator();
				break;
			case 4:
				// Anticipate-Overshoot Effect
				interpolator = new AnticipateOvershootInterpolator();
				break;
			case 5:
				// Bounce Effect
				interpolator = new BounceInterpolator();
				break;
			case 6:
				// Decel Effect
				interpolator = new DecelerateInterpolator();
				break;
			case 7:
				// Linear Effect
				interpolator = new LinearInterpolator();
				break;
			case 8:
				// Overshoot Effect
				interpolator = new OvershootInterpolator();
				break;
			default:
				interpolator = SlideMenu.DEFAULT_INTERPOLATOR;
				break;
		}
		return interpolator;
	}

	@Override
	public void onContentChanged()
	{
		super.onContentChanged();

		final DisplayMetrics displayMetrics = config.appContext.getResources().getDisplayMetrics();
		final int screenWidth = displayMetrics.widthPixels;

		if(config.isTablet())
		{
			// Unlike onConfigurationChanged, this treats every tablet orientation other than
			// portrait as landscape and gives it a quarter of the width; a tablet 800 px wide in
			// portrait gets 400.
			if(config.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				menuWidth = screenWidth / 2;
			}
			else
			{
				menuWidth = screenWidth / 4;
			}
		}
		else
		{
			menuWidth = (screenWidth / 4) * 3;
		}


		slideMenu = (SlideMenu) findViewById(R.id.slideMenu);
		final LocalActivityManager manager = this.getLocalActivityManager();

		// Each pane is an activity run by the LocalActivityManager; its window's decor view is
		// added with role 1, 2 or 0, and the content pane fills the parent.
		rightMenuView = manager.startActivity("PrimaryActivity", new Intent(this, rightmenu.class)).getDecorView();
		slideMenu.addView(rightMenuView, new SlideMenu.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		final View leftMenuView = manager.startActivity("SecondaryActivity", new Intent(this, leftmenu.class)).getDecorView();
		slideMenu.addView(leftMenuView, new SlideMenu.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, 2));

		final View contentView = manager.startActivity("ContentActivity", new Intent(this, pageslist.class)).getDecorView();
		slideMenu.addView(contentView, new SlideMenu.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));

		slideMenu.setEdgeSlideEnable(true);
		// The edge-swipe width is set equal to menuWidth.
		slideMenu.setEdgetSlideWidth(menuWidth);
		slideMenu.setSlideMode(0);
		getSlideMenu().setOnSlideStateChangeListener(this);

		// The menu's animation curve comes from the stored effect index.
		slideMenu.setInterpolator(menuInterpolator(config.menuEffectIndex));
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Both receivers are unregistered in onDestroy, so registration and release stay paired
		// for each instance.
		final IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(config.downloadCompleteReceiver, downloadFilter);
		final IntentFilter receiverFilter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		registerReceiver(config.downloadReceiver, receiverFilter);
		// These statics belong to pageslist and rightmenu and must be non-null here; pageslist
		// assigns its views in its own onCreate, which runs when onContentChanged starts it.
		pageslist.titleText.setText(config.appTitle);
		pageslist.titleText.setTextColor(config.textColor);
		rightmenu.titleView.setTextColor(config.textColor);
		// The value "noshow" selects the flat theme color; any other value paints a start-to-end
		// gradient on both bars.
		if(config.themeColorGradient.equals("noshow"))
		{
			pageslist.actionBarLayout.setBackgroundColor(config.themeColor);
			rightmenu.actionBar.setBackgroundColor(config.themeColor);
		}
		else
		{
			config.setGradientBackground(pageslist.actionBarLayout, config.gradientStartColor, config.gradientEndColor);
			config.setGradientBackground(rightmenu.actionBar, config.gradientStartColor, config.gradientEndColor);
		}
		// The loader receives references to the bar views and icons before it is started.
		final SettingsLoader loader = new SettingsLoader();
		loader.setTitleView(pageslist.titleText);
		loader.setDrawerArrow(pageslist.drawerArrow);
		loader.setSubtitleView(rightmenu.titleView);
		loader.setTopBarLayout(pageslist.actionBarLayout);
		loader.setBottomBarLayout(rightmenu.actionBar);
		loader.setPenIcon(pageslist.newPostButton);
		loader.setSearchIcon(rightmenu.searchButton);
		loader.start();



		// Styled with no title and a transparent window; its text comes from config.pendingText
		// and its two buttons either download the update or dismiss the dialog.
		newVersionDialog = new Dialog(main.this);
		newVersionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		newVersionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		newVersionDialog.setContentView(R.layout.newversionx);

		final TextView txtnewversion = (TextView) newVersionDialog.findViewById(R.id.txtnewversion);
		txtnewversion.setTypeface(config.arabicFont);
		txtnewversion.setText(config.pendingText);
		final TextView btngetnewversion = (TextView) newVersionDialog.findViewById(R.id.btngetnewversion);
		btngetnewversion.setTypeface(config.arabicFont);
		btngetnewversion.setOnClickListener(new DownloadApkClickListener(this));
		final TextView btnnewversiondismiss = (TextView) newVersionDialog.findViewById(R.id.btnnewversiondismiss);
		btnnewversiondismiss.setTypeface(config.arabicFont);
		btnnewversiondismiss.setOnClickListener(new DismissDownloadDialogClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		// Item ids 1 and 3 are the cases handled in onOptionsItemSelected.
		menu.add(0, 1, 1, config.appContext.getString(R.string.share)).setIcon(R.drawable.sharemini);
		menu.add(0, 3, 3, config.appContext.getString(R.string.exit)).setIcon(R.drawable.offmini);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(config.downloadCompleteReceiver);
		unregisterReceiver(config.downloadReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{

			case 1:
				// Shares a localized message followed by a store link built from this app's
				// package name.
				config.shareText(config.appContext.getString(R.string.lastnewsby) + " "
						+ config.appContext.getString(R.string.app_title) + " "
						+ config.appContext.getString(R.string.lastnewsbyx) + "\n"
						+ "https://myket.ir/app/"
						+ config.appContext.getPackageName(), config.appContext.getString(R.string.shareapplication));
				break;
			case 3:
				closeActivity();
				break;
		}
		// Both handled ids still fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onRestoreInstanceState(final Bundle state)
	{
		super.onRestoreInstanceState(state);
		// Missing keys read as 0.
		offsetPercent = state.getFloat("OffsetPercent");
		slideState = state.getInt("SlideState");
		if(offsetPercent >= 0)
		{
			pageslist.drawerArrow.setProgress(offsetPercent);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putFloat("OffsetPercent", offsetPercent);
		outState.putInt("SlideState", slideState);
	}

	/**
	 * Last values reported by the slide menu, kept so they can be written to the saved-instance
	 * bundle.
	 */
	private float offsetPercent;
	private int slideState;

}
