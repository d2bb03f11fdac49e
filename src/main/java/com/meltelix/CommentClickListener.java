package com.meltelix;

import android.view.View;

/*
رویداد انتخاب آیتم لیست برای ارسال نظر مربوط به نظر
*/
class CommentClickListener implements View.OnClickListener
{
	/**
	 * Holder of the row this listener was bound to.
	 */
	final CommentViewHolder holder; //اشارگر نظر جاری

	private final CommentItem comment; //نظر جاری
	
	//مقداردهی اولیه خواص
	CommentClickListener(CommentViewHolder owner,CommentItem data)
	{
		this.holder = owner;
		this.comment = data;
	}
	
	
	//اجرای رویداد
	@Override
	public void onClick(View v)
	{
			//اگر حالت مطالعه شبانه نباشد
			if(config.studyMode==0)
			{
				// studyMode 0 opens the dialog in day style, any other value in night style.
				holder.nightMode=false;
			}
			
			//در غیر اینصورت
			else
			{
				holder.nightMode=true;
			}
			
			//نمایش جعبه محاوره ای ارسال نظر
			commentslist.showCommentDialog(holder.nightMode,comment.commentId,comment.postId);
	}
}
