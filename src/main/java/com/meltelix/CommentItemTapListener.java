/*
 * Handles clicks on a comment row when registration is required and a session exists; it sets
 * nightMode to true unless studyMode is 0, then opens the dialog for the comment id.
 */
package com.meltelix;

import android.view.View;

class CommentItemTapListener implements View.OnClickListener
{
	private final String commentId;
	final CommentsRenderer owner;
	CommentItemTapListener(CommentsRenderer owner, String commentId)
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
