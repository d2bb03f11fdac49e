/*
 * Shares the home list's slider state between rows and timers: currentSlide, slideCount and
 * autoSlideEnabled are static and are read and changed by PagerHost, AutoSlideRunnable and
 * SlideAdvanceRunnable. PagerHost calls parseSliderItems to fill its pager's id and title lists.
 * It then starts two five-second loops on config.mainHandler: one advances the index and the other
 * moves the pager to it. getView inflates a row that matches the text direction and hands binding
 * to the PagerHost kept in the row's tag.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeViews extends ArrayAdapter
{
	public static JazzyViewPager sliderPager;
	public static RelativeLayout sliderZone;
	static int currentSlide = 0;
	static int slideCount = 0;
	static Boolean autoSlideEnabled = false;

	public static HashMap viewCache = new HashMap();

	/**
	 * Clears and refills outIds and outTitles from a JSON array of posts and stores the parsed
	 * array in config.latestPosts; input that cannot be parsed becomes an empty array, which gives
	 * zero slides instead of an exception.
	 */
	public static void parseSliderItems(final String jsonData, final PageIndicator indicator, final ArrayList outIds,
	                     final ArrayList outTitles, final SliderPagerAdapter adapter)
	{
		outIds.clear();
		outTitles.clear();
		try
		{
			config.latestPosts = new JSONArray(jsonData);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			config.latestPosts = new JSONArray();
		}
		// The indicator count is taken from every array entry, including entries skipped below.
		indicator.setIndicatorsCount(config.latestPosts.length());
		for (int j = 0; j < config.latestPosts.length(); j++)
		{
			JSONObject newsEntry = null;
			try
			{
				newsEntry = new JSONObject(config.latestPosts.getString(j));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				continue;
			}
			try
			{
				outIds.add(newsEntry.getString("id"));
				outTitles.add(newsEntry.getString("title"));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		adapter.notifyDataSetChanged();
	}
	/**
	 * Each call posts one AutoSlideRunnable, which calls this method again when it runs, so a
	 * single call starts a repeating chain.
	 */
	static void startAutoSlide()
	{
		config.mainHandler.postDelayed(new AutoSlideRunnable(), 5000);
	}

	static void queueSlideAdvance(final JazzyViewPager viewPager)
	{
		if (viewPager != null)
		{
			config.mainHandler.postDelayed(new SlideAdvanceRunnable(viewPager), 5000);
		}
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent)
	{
		// Items are cast to CommentItem, so the adapter must hold only CommentItem objects.
		final CommentItem listItem = (CommentItem) this.getItem(position);
		PagerHost holder;
		View rowView = convertView;
		if(rowView == null)
		{
			if (config.appDirection.equals("right"))
			{
				rowView = config.layoutInflater.inflate(R.layout.listbookright, parent, false);
			}
			else
			{
				rowView = config.layoutInflater.inflate(R.layout.listbookleft, parent, false);
			}
			holder = new PagerHost(rowView);
			rowView.setTag(holder);
		}
		else
		{
			holder = (PagerHost) rowView.getTag();
		}

		holder.bind(this, listItem, position);
		return rowView;
	}

	protected HomeViews()
	{
		super(null, 0);
	}

}
