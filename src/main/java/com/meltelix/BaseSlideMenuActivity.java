package com.meltelix;

import android.app.ActivityGroup;
import android.os.Bundle;

import me.tangke.slidemenu.SlideMenu;

/**
 * Activity group whose content is the sliding menu layout. Subclasses add the menus and the content
 * to the SlideMenu in onContentChanged, which setContentView calls from onCreate here.
 */
public class BaseSlideMenuActivity extends ActivityGroup
{
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// The group's LocalActivityManager is created here, so it is ready before the content is
		// set and the subclass starts its embedded activities.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidemenu);
	}

	/**
	 * The layout's root SlideMenu; it can be asked for from onContentChanged on.
	 */
	public SlideMenu getSlideMenu()
	{
		return (SlideMenu) findViewById(R.id.slideMenu);
	}
}
