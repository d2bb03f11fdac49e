/*
 * Handles the add-comment row: it sets the parent's nightMode flag from studyMode and opens the
 * comment dialog for the post with comment id "0".
 */
package com.meltelix;

import android.view.View;

class CommentAddClickListener implements View.OnClickListener
{		
	final CommentsRenderer owner;
	CommentAddClickListener(CommentsRenderer owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (config.studyMode == 0){
			owner.parent.nightMode = false;
		} else {
			owner.parent.nightMode = true;
		}
		
		// When registration ends with 1 and no session is ready, a login toast is shown instead of
		// the dialog.
		if (!config.commentRegistration.endsWith("1")) {
			postcommentslist.showCommentDialog(owner.parent.nightMode, "0", owner.parent.postId, owner.parent.container);							
		} else {
			
			if (config.sessionReady) {
				postcommentslist.showCommentDialog(owner.parent.nightMode, "0", owner.parent.postId, owner.parent.container);							
			} else {
				ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.firstlogin), true);
			}
		}
	}
}
