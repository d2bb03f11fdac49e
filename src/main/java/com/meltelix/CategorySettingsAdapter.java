package com.meltelix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/*
آداپتور ترتیب بندی دسته های خبری
*/
public class CategorySettingsAdapter extends ArrayAdapter<CategoryItem>
{	
	//دیکشنری ذخیره سازی آیتم ها
	public static HashMap itemCache = new HashMap();
	
	//ساخت شئ گردآورنده
	public CategorySettingsAdapter(ArrayList<CategoryItem> list) {
		// Uses the application context, so the adapter does not hold an activity.
		super(config.appContext, R.layout.categorysettingsitem, list);
	}
	
	
	//نمایش نما
	@Override
    public View getView(int position, View Targetview, ViewGroup parent)
    {
		//لایوت ایجاد شده
		View view = Targetview;
		
		//دریافت مقادیر موجود
		CategoryItem data = getItem(position);
		
		//کارگزار نما
		CategoryViewHolder holder = null;
	 
		//تا زمانی که لایوت جدیدی ساخته نشده
		if (view == null)
	    {
			 //گسترش فایل لایوت مبنا
	        LayoutInflater vi = config.layoutInflater;
	        // Inflated with attachToRoot false; the ListView attaches the row itself.
	        view = vi.inflate(R.layout.categorysettingsitem, parent, false);
			
			//ساخت کارگزار نما
	        holder = new CategoryViewHolder(view);
			
			//تعیین نمایه
	        view.setTag(holder);
	    }
		
		//در غیر اینصورت
		else
		{
			//دریافت کارگزار نما
			holder = (CategoryViewHolder)view.getTag();
		}
		
		//تنظیم خواص آیتم ها
		holder.bind(this,data,position);
		
		//بازگردانی نما
		return view;
	}
}
