/*
 * Handles clicks on a comment row when registration is not required: it sets the parent's night-mode
 * flag to true unless studyMode is 0, then opens the comment dialog for that comment's id and
 * post.
 */
package com.meltelix;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener
{
	private final String commentId;
	final CommentsRenderer owner;
	CommentItemClickListener(CommentsRenderer owner, String commentId)
	{
		this.owner = owner;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View v) {
		if (config.studyMode == 0){
			owner.parent.nightMode = false;
		} else {
			owner.parent.nightMode = true;
		}
		postcommentslist.showCommentDialog(owner.parent.nightMode, commentId, owner.parent.postId, owner.parent.container);	
		
	}
}
