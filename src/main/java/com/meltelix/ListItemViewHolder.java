/*
 * Looks up a category row's title, layout and logo views once from the row's base view. bind()
 * then fills them from a CategoryItem and attaches a click listener to the row layout.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ListItemViewHolder
{
	public TextView titleView;
	public ViewGroup layoutView;
	public ImageView logoView;

	public ListItemViewHolder(View base)
	{
		titleView = (TextView) base.findViewById(R.id.listtitle);
		// The font is set once here, not on every bind.
		titleView.setTypeface(config.iranSansFont);
		layoutView = (ViewGroup) base.findViewById(R.id.listlayout);
		logoView = (ImageView) base.findViewById(R.id.imgLogo);
	}

	public void bind(ArrayAdapter listAdapter, final CategoryItem item, int position)
	{
		logoView.setImageResource(item.iconResId);
		titleView.setLineSpacing(10f, 1);
		titleView.setText(item.title);
		// A new listener is created on each bind, so a reused row responds with the item it
		// currently shows.
		layoutView.setOnClickListener(new CategoryItemClickListener(this, item));
	}
}
