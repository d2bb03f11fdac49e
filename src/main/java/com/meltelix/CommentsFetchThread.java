package com.meltelix;

import android.widget.LinearLayout;

/*
اجرای نخ بارگیری نظرات مربوط به یک پست خاص
*/
public class CommentsFetchThread extends Thread
{
	LinearLayout container = null; //ظرف نگهداری نظرات
	/**
	 * Stays empty when offline, so the completion task must handle an empty response.
	 */
	String response = ""; //پاسخ سرور
	String postId = ""; //شناسه قطعه مورد نظر
	/**
	 * The comment dialog's night style; the row listeners set it from studyMode before they open it.
	 */
	Boolean nightMode = false;


	//تعیین اشارگر ظرف نظرات
	public void setContainer(LinearLayout container)
	{
		this.container = container;
	}

	
	//تعیین شناسه قطعه مورد نظر
	public void setPostId(String id)
	{
		postId = id;
	}
	
	
	//اجرای نخ
	@Override
	public void run()
	{
		super.run();
		
		//اگر وضعیت اتصال به اینترنت روشن باشد
		if(config.isNetworkConnected())
		{
			//تهیه آدرس مبداء پردازش
			String queryUrl = "http://app-backend.example/wp-content/plugins/presstech/app/allcommentsjson.php?postid="+postId;
	
				//بارگیری نظرات مربوط به پست جاری
				response = HttpHelper.httpRequest(queryUrl, null);
		}
		
			//قراردهی نخ مربوطه در نوبت اجرای پردازش
			config.mainHandler.post(new CommentsRenderer(this));
	}
}
