/*
 * Caches the views of one category row and fills them from a CategoryItem. The constructor looks
 * up every child by id once and sets the font on the text views. bind is then called for each item
 * the row shows: it sets the logo, title and two toggles, and attaches new listeners that receive
 * this holder and the item.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class CategoryViewHolder {
    public ToggleButton notificationToggle;
    public ToggleButton showPostsToggle;
    public TextView notificationText;
    public TextView showPostsText;
    public TextView titleView;
    public ImageView logoView;
    public ViewGroup listLayout;

    /**
     * Every id must exist in the row layout, and the casts assume the declared widget types.
     */
    public CategoryViewHolder(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.listtitle);
        titleView.setTypeface(config.iranSansFont);
        listLayout = (ViewGroup) rootView.findViewById(R.id.listlayout);
        logoView = (ImageView) rootView.findViewById(R.id.imgLogo);
        notificationToggle = (ToggleButton) rootView.findViewById(R.id.toggleNotifacationCS);
        showPostsToggle = (ToggleButton) rootView.findViewById(R.id.toggleShowPostsCS);
        notificationText = (TextView) rootView.findViewById(R.id.notificationCatSettingText);
        notificationText.setTypeface(config.iranSansFont);
        showPostsText = (TextView) rootView.findViewById(R.id.showPostsCatSettingText);
        showPostsText.setTypeface(config.iranSansFont);
    }

    public void bind(ArrayAdapter adapter, CategoryItem item, int pos) {
        // item.iconResId is used directly as a drawable resource id.
        logoView.setImageResource(item.iconResId);
        titleView.setLineSpacing(10, 1);
        titleView.setText(item.title);
        //region Notification
        notificationToggle.setChecked(item.notificationEnabled);
        notificationToggle.setTypeface(config.iranSansFont);
        notificationToggle.setTextColor(config.whiteColor);
        // The notification toggle's checked state comes from item.notificationEnabled; the new listener
        // replaces the one from the previous bind, so a reused row acts on its current item.
        notificationToggle.setOnClickListener(new CategoryNotificationToggleListener(this, item));
        //endregion
        //region ShowPosts
        showPostsToggle.setTypeface(config.iranSansFont);
        showPostsToggle.setTextColor(config.whiteColor);
        // The show-posts toggle follows item.showPostsEnabled and gets its own per-item listener.
        showPostsToggle.setChecked(item.showPostsEnabled);
        showPostsToggle.setOnClickListener(new CategoryShowPostsToggleListener(this, item));
        //endregion
    }
}
