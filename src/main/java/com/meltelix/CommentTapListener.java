package com.meltelix;

import android.view.View;

//ضربه زدن بر روی نظر های کاربران برای پاسخ دادن به آنها
class CommentTapListener implements View.OnClickListener
{
	/**
	 * Holder of the row; its nightMode flag is overwritten on every tap.
	 */
	final CommentViewHolder holder; //اشارگر نظر جاری

	private final CommentItem comment; //نظر جاری
	
	//مقداردهی اولیه خواص
	CommentTapListener(CommentViewHolder owner, CommentItem data)
	{
		this.holder = owner;
		this.comment = data;
	}

	//پس از ضربه
	@Override
	public void onClick(View v)
	{
			//اگر حالت مطالعه شبانه نباشد
			if(config.studyMode==0)
			{
				// studyMode 0 gives the day-style dialog; any other value gives night style.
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
