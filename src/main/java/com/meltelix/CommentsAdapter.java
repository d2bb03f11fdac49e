package com.meltelix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/*
آداپتور کارگزار نمایش لیست نظرکاربران
*/
public class CommentsAdapter extends ArrayAdapter<CommentItem>
{
	//دیکشنری ذخیره سازی آیتم ها
	public static HashMap itemCache = new HashMap();

	
	//ساخت شئ گردآورنده
	public CommentsAdapter(ArrayList<CommentItem> list) {
		// Uses the application context, so the adapter does not hold an activity.
		super(config.appContext, R.layout.commentitem, list);
	}
	
	
	//نمایش نما
	@Override
    public View getView(int position, View Targetview, ViewGroup parent)
    {
		//لایوت ایجاد شده
		View view = Targetview;
		
		//دریافت مقادیر موجود
		CommentItem data = getItem(position);
		
		//کارگزار نما
		CommentViewHolder holder = null;
	 
		//تا زمانی که لایوت جدیدی ساخته نشده
		if (view == null)
	    {
			 //گسترش فایل لایوت مبنا
	        LayoutInflater vi = config.layoutInflater;
	        // Inflated with attachToRoot false, as adapters require.
	        view = vi.inflate(R.layout.commentitem, parent, false);
			
			//ساخت کارگزار نما
	        holder = new CommentViewHolder(view);
			
			//تعیین نمایه
	        view.setTag(holder);
	    }
		
		//در غیر اینصورت
		else
		{
			//دریافت کارگزار نما
			holder = (CommentViewHolder)view.getTag();
		}
		
		//تنظیم خواص آیتم ها
		holder.bind(this,data,position);
		
		//بازگردانی نما
		return view;
	}
}
