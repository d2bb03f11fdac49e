/*
 * Pager adapter for the home slider, with one page per post id. Each page shows a server-rendered
 * cover image, a title, and a tappable area that opens the post. postIds and titles are parallel
 * lists read by index, so titles must hold at least as many entries as postIds. Each page is also
 * registered with HomeViews.sliderPager under its position.
 */
package com.meltelix;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {

    public ArrayList postIds = null;
    public ArrayList titles = null;
    /**
     * Last page built by instantiateItem, which may be an off-screen neighbour rather than the
     * visible page.
     */
    public View currentView;

    public SliderPagerAdapter(ArrayList ids, ArrayList urltitle) {
        super();
        postIds = ids;
        titles = urltitle;
    }

    @Override
    public int getCount() {
        // The page count comes from postIds alone.
        return postIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key object, so a view belongs to a key only when they
        // are the same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // Inflated without a parent and added to the container below, so the layout params on the
        // XML root are not applied.
        currentView = config.layoutInflater.inflate(R.layout.slider, null);

        final SmoothProgressBar imageProgress = (SmoothProgressBar) currentView.findViewById(R.id.SmoothProgressImageLoader);
        imageProgress.setSmoothProgressDrawableColor(config.themeColor);

        ImageView cover = (ImageView) currentView.findViewById(R.id.imageSlide);

        // Requests a cover as wide as the screen plus 54 px and 250 px tall for this post id. The
        // progress bar is passed along with the image view.
        config.loadImage("http://app-server.example/wp-content/plugins/presstech/app/imageindex.php?sizew=" + (config.appContext.getResources().getDisplayMetrics().widthPixels + 54) + "&sizeh=250&id=" + postIds.get(position), cover, imageProgress, config.imageOptions);

        LinearLayout link = (LinearLayout) currentView.findViewById(R.id.PageLink);
        link.setOnClickListener(new PageLinkClickListener(this, position));
        TextView title = (TextView) currentView.findViewById(R.id.titleSlide);
        title.setTypeface(config.iranSansFont);
        title.setText((CharSequence) titles.get(position));
        title.setTextColor(config.textColor);

        view.addView(currentView);

        // Registers the page in the shared pager under its position.
        HomeViews.sliderPager.setObjectForPosition(currentView, position);

        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Removes the page from the container; nothing else is released.
        view.removeView((View) object);
    }

}
