/*
 * Adapts a list of CommentItem objects to page-list rows. getView reuses a recycled row and takes
 * its PageViewHolder from the view tag. When no row is given, it inflates listpagebook and stores
 * a new holder as the tag. Either way, bind fills the row for the entry at that index.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PageListAdapter extends  ArrayAdapter {
	public static HashMap itemCache = new HashMap();
		public PageListAdapter(final ArrayList objects) {
			super(config.appContext,R.layout.listpagebook,objects);
		}
		@Override
		public View getView(final int index, final View cachedView, final ViewGroup parent){
		final CommentItem entry = (CommentItem) this.getItem(index);
		PageViewHolder viewHolder;
		View view = cachedView;
		if(view ==null){
			view = (View) config.layoutInflater.inflate(R.layout.listpagebook, parent, false);
			viewHolder = new PageViewHolder(view);
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (PageViewHolder) view.getTag();
		}
		viewHolder.bind(this, entry,index);        
        return view;		
		}
	
}
