/*
 * Caches one row's child views and binds a CommentItem into them. When config.sliderSetting is
 * "beshow", only the row at position 0 hosts the slider. That row parses its item's listJson into
 * slide ids and titles, restores HomeViews.currentSlide, starts the auto-slide timers and
 * publishes its pager in HomeViews. Binding the adapter's last item also starts the next page
 * fetch through pageslist.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

class PagerHost
{

	public TextView commentCount;
	public TextView categoryName;
	public TextView authorName;
	public TextView timeAgo;
	public TextView title;
	public ViewGroup listLayout;
	public ImageView thumbnail;
	public LinearLayout itemLayout;
	public RelativeLayout sliderZone;
	public JazzyViewPager slider;
	public PageIndicator indicator;
	public ArrayList sliderIds;
	public ArrayList sliderTitles;
	public SliderPagerAdapter sliderAdapter;

	/**
	 * Looks up each child once so later binds skip findViewById; the inflated layout must contain
	 * every id, because several views are dereferenced right away.
	 */
	public PagerHost(final View rowView)
	{

		categoryName = (TextView) rowView.findViewById(R.id.categoryname);
		categoryName.setTypeface(config.iranSansFont);
		commentCount = (TextView) rowView.findViewById(R.id.countcomments);
		authorName = (TextView) rowView.findViewById(R.id.authorname);
		authorName.setTypeface(config.iranSansFont);
		timeAgo = (TextView) rowView.findViewById(R.id.timeago);
		timeAgo.setTypeface(config.iranSansFont);
		title = (TextView) rowView.findViewById(R.id.listtitle);
		title.setTypeface(config.iranSansFont);
		title.setLineSpacing(10, 0.6f);
		listLayout = (ViewGroup) rowView.findViewById(R.id.listlayout);
		thumbnail = (ImageView) rowView.findViewById(R.id.imgLogo);
		sliderZone = (RelativeLayout) rowView.findViewById(R.id.SliderZone);
		slider = (JazzyViewPager) rowView.findViewById(R.id.Slider);
		indicator = (PageIndicator) rowView.findViewById(R.id.indicator);
		itemLayout = (LinearLayout) rowView.findViewById(R.id.fullitem);

	}

	public void bind(final ArrayAdapter adapter, final CommentItem listItem, final int position)
	{
		if(config.sliderSetting.equals("beshow"))
		{
			// Every bind of position 0 creates a new adapter and new id and title lists, so a
			// reused holder does not keep the previous slides.
			if (position == 0)
			{
				sliderIds = new ArrayList();
				sliderTitles = new ArrayList();
				sliderAdapter = new SliderPagerAdapter(sliderIds, sliderTitles);
				slider.setAdapter(sliderAdapter);
				slider.setTransitionEffect(config.slideEffect);
				slider.setPageTransformer(true, new ScalePageTransformer());
				slider.setPageMargin(0);
				slider.setBackgroundColor(config.overlayColor);
				HomeViews.parseSliderItems(listItem.listJson, indicator, sliderIds, sliderTitles, sliderAdapter);
				// Jumps without animation to the shared index, so a rebound row shows the slide
				// the timers have reached.
				slider.setCurrentItem(HomeViews.currentSlide, false);
				slider.setOnPageChangeListener(new PagerPageListener(this));

				// The flag stops repeated binds of row 0 from starting more than one
				// AutoSlideRunnable chain.
				if (!HomeViews.autoSlideEnabled)
				{
					HomeViews.autoSlideEnabled = true;
					HomeViews.startAutoSlide();
				}
				HomeViews.queueSlideAdvance(slider);

				HomeViews.sliderPager = slider;
				HomeViews.sliderZone = sliderZone;

				if(config.slideshow)
				{
					sliderZone.setVisibility(View.VISIBLE);
				}
				else
				{
					sliderZone.setVisibility(View.GONE);
				}
			}
			else
			{
				// Other rows hide the slider area that their layout also contains.
				sliderZone.setVisibility(View.GONE);
			}
		}
		// When the final item is reached, the next page load starts unless pageslist reports no
		// more content; when offline, a toast is shown instead.
		if(adapter.getCount()-1 == adapter.getPosition(listItem))
		{
			// load more list items
			if(config.isNetworkConnected())
			{
				if(!pageslist.noMoreContent)
				{
					pageslist.startFetchingPosts();
				}
			}
			else
			{
				ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.offlineerror), false);
			}
		}

		commentCount.setTypeface(config.centuryFont);
		commentCount.setText(listItem.commentCount);

		categoryName.setText(listItem.categoryName);
		authorName.setText(listItem.authorName);
		timeAgo.setText(listItem.timeAgo);
		title.setText(listItem.title);
		// Overrides the spacing set in the constructor on every bind.
		title.setLineSpacing(-5,1);

		config.loadImage("http://media-portal.example/wp-content/plugins/presstech/app/" + listItem.coverUrl, thumbnail, null, config.thumbnailOptions);

		// Each bind installs a new listener that captures this holder, the position and the item.
		listLayout.setOnClickListener(new PostClickListener(this, position, listItem));
	}

}
