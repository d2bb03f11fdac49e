package com.meltelix;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
نحوه برخورد با کارگزار نما
*/
class CommentViewHolder
{
	public TextView titleView,authorView,timeView; //کنترل های نمایش اطلاعات
	public ImageView logoView; //تصویر لوگو نظر کاربران
	public LinearLayout itemLayout; //نما
	public LinearLayout commentButton; //کلید نظر دادن
	/**
	 * Set on every click from studyMode, then passed as the dialog's theme flag.
	 */
	public Boolean nightMode=false;
	
	
	//مقداردهی خواص
	public CommentViewHolder(View view)
	{
		titleView=(TextView)view.findViewById(R.id.listtitle);
		titleView.setTypeface(config.iranSansFont);
		
		authorView=(TextView)view.findViewById(R.id.commentauthor);
		authorView.setTypeface(config.iranSansFont);
		
		timeView=(TextView)view.findViewById(R.id.timeagoc);
		// The time label uses the Arabic font while the other labels use the Iran Sans font.
		timeView.setTypeface(config.arabicFont);

		logoView=(ImageView)view.findViewById(R.id.imgLogo);
		itemLayout=(LinearLayout)view.findViewById(R.id.fullitem);
		commentButton = (LinearLayout)view.findViewById(R.id.btnComment);
	}
	
	
	//اعمال تغییرات
	public void bind(ArrayAdapter adapter,CommentItem data,int position)
	{
		//اگر آخر لیست باشد
		if(adapter.getCount()-1==adapter.getPosition(data))
		{
			//اگر وضعیت اینترنت روشن باشد
			if(config.isNetworkConnected())
			{
				//اگر آیتم تمام نشده است
				if(!commentslist.noMoreItems && !commentslist.loading)
				{
					//دریافت نظرات جدید
					commentslist.loading = true;
					commentslist.fetchComments();
				}
			}
			
			//در غیر اینصورت نمایش خطای عدم اتصال
			else ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.offlineerror),false);
		}
		
		//تنظیم متن های اطلاعاتی
		authorView.setText(data.author);
		titleView.setText(data.content);
		timeView.setText(data.timeAgo); 
		titleView.setLineSpacing(10.0f, 1.0f);
		
		//تصویر نظر کاربر
		config.loadImage(data.avatarUrl,logoView,null,config.sliderImageOptions);
		
			// Only comments whose default status is "open" get a reply handler.
			if(config.defaultCommentStatus.equals("open"))
			{
			//در صورتی ثبت نام کاربران برای ارسال نظر لازم نباشد
			if(!config.commentRegistration.equals("1"))
			{
				//در صورت انتخاب آیتم، اجرای رویداد نمایش جعبه محاوره ای برای نظر دادن
				commentButton.setOnClickListener(new CommentClickListener(this, data));
			}
			
			//در غیر اینصورت ، یعنی ثبت نام کاربران لازم باشد
			else
			{
				// With registration required and no session, no listener is set, so a recycled row
				// can keep its old one.
				if(config.sessionReady) commentButton.setOnClickListener(new CommentTapListener(this, data));
			}
		}
	}
}
