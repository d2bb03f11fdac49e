/*
 * Keeps the title, logo and clickable layout of one page-list row, looked up once when the row is
 * inflated. bind sets the entry's title and line spacing, loads the entry's image path from the
 * app server into the logo with thumbnail options, and sets a new PageClickListener. When a row is
 * recycled, that listener replaces the earlier one.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class PageViewHolder{
    public ViewGroup layoutView;
    public ImageView logoView;
    public TextView titleView;
  	
  	public PageViewHolder(final View v){        
  		titleView = (TextView) v.findViewById(R.id.listtitlePage);
  		titleView.setTypeface(config.iranSansFont);
  		layoutView = (ViewGroup) v.findViewById(R.id.listlayoutPage);
  		logoView = (ImageView) v.findViewById(R.id.imgLogoPage);
  	}
  	
  	public void bind(final ArrayAdapter adapter, final CommentItem entry,int page){		
  		    titleView.setText(entry.title);
  	        titleView.setLineSpacing(10.0f, 1.0f);
  	        config.loadImage("http://app-host.example/wp-content/plugins/presstech/app/"+ entry.imagePath, logoView, null, config.thumbnailOptions);
  	        layoutView.setOnClickListener(new PageClickListener(this,entry));
  	}
}
