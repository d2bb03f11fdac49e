/*
 * Validates a comment form and, if it passes, sends it through a CommentSubmitTask thread along
 * with the dialog, post id and progress layout. Every check runs even after one has failed, so all
 * bad fields are marked in a single tap by turning their hint red. Nothing is sent on a tap that
 * finds any bad field.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class SubmitCommentClickListener implements View.OnClickListener {
	private final TextView authorView;
	private final TextView emailView;
	private final TextView commentView;
	private final TextView urlView;
	private final String parentId;
	private final String postId;
	private final Dialog dialog;
	private final LinearLayout progressLayout;

	SubmitCommentClickListener(TextView _authorView, TextView _emailView,
			TextView _commentView, TextView _urlView, String _parentId,
			String _postId, Dialog _dialog, LinearLayout _progressLayout) {
		authorView = _authorView;
		emailView = _emailView;
		commentView = _commentView;
		urlView = _urlView;
		parentId = _parentId;
		postId = _postId;
		dialog = _dialog;
		progressLayout = _progressLayout;
	}

	@Override
	public void onClick(View arg0) {
		Boolean wrongInput = false;
		// Name and email are required only when no session is ready and the requireNameEmail
		// setting is "1".
		if (!config.sessionReady
				&& config.requireNameEmail.equals("1")) {
			if (authorView.getText().length() == 0) {
				authorView.setHintTextColor(config.redColor);
				wrongInput = true;
			}
			if (emailView.getText().length() == 0) {
				emailView.setHintTextColor(config.redColor);
				wrongInput = true;
			}
		}
		if (commentView.getText().length() == 0) {
			commentView.setHintTextColor(config.redColor);
			wrongInput = true;
		}
		// A non-empty email is checked whether or not it is required: it needs an @, and a dot
		// after the @.
		if (emailView.getText().length() > 0) {
			final String[] emailParts = emailView.getText().toString()
					.split("@");
			if (emailParts.length < 2) {
				ToastHelper.showToast(config.appContext, config.appContext
						.getString(R.string.erroremailnotvalid), false);
				wrongInput = true;
			} else {
				final String[] emailParts2 = emailParts[1].split("\\.");
				if (emailParts2.length < 2) {
					ToastHelper.showToast(config.appContext, config.appContext
							.getString(R.string.erroremailnotvalid), false);
					wrongInput = true;
				}
			}
		}

		if (!wrongInput) {
			// The form fields are sent as name-value pairs, together with the parent id, the post
			// id and config.channelName.
			final ArrayList<NameValuePair> commentParams = new ArrayList<NameValuePair>();
			commentParams.add(new BasicNameValuePair("author", authorView
					.getText().toString()));
			commentParams.add(new BasicNameValuePair("email", emailView
					.getText().toString()));
			commentParams.add(new BasicNameValuePair("url", urlView.getText()
					.toString()));
			commentParams.add(new BasicNameValuePair("comment", commentView
					.getText().toString()));
			commentParams
					.add(new BasicNameValuePair("comment_parent", parentId));
			commentParams.add(new BasicNameValuePair("comment_post_ID", postId));
			commentParams.add(new BasicNameValuePair("comment_agent",
					config.channelName));

			final CommentSubmitTask commentsubmitTask = new CommentSubmitTask();
			commentsubmitTask.setParams(commentParams);
			commentsubmitTask.setDialog(dialog);
			commentsubmitTask.setPostId(postId);
			commentsubmitTask.setCommentsList(progressLayout);
			commentsubmitTask.start();
		}
		wrongInput = false;
	}
}
