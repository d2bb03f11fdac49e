/*
 * Validates the comment form when send is tapped and, if every check passes, hands the fields and
 * the dialog to a CommentSubmitTask. Name and email are required only when there is no session and
 * config.requireNameEmail is "1", while the comment text is always required. A missing field is
 * flagged by turning its hint red. An invalid email is reported with a toast instead.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentSubmitClickListener implements View.OnClickListener
{
	private final TextView authorField;
	private final TextView emailField;
	private final TextView commentField;
	private final TextView urlField;
	private final String parentId;
	private final String postId;
	private final Dialog dialog;

	CommentSubmitClickListener(TextView authorField, TextView emailField, TextView commentField, TextView urlField, String parentId, String postId, Dialog dialog)
	{
		this.authorField = authorField;
		this.emailField = emailField;
		this.commentField = commentField;
		this.urlField = urlField;
		this.parentId = parentId;
		this.postId = postId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Boolean notReadyFlag = false;
		if (!config.sessionReady && config.requireNameEmail.equals("1"))
		{
			if (authorField.getText().length() == 0)
			{
				authorField.setHintTextColor(config.redColor);
				notReadyFlag = true;
			}
			if (emailField.getText().length() == 0)
			{
				emailField.setHintTextColor(config.redColor);
				notReadyFlag = true;
			}
		}
		if (commentField.getText().length() == 0)
		{
			commentField.setHintTextColor(config.redColor);
			notReadyFlag = true;
		}
		if (emailField.getText().length() > 0)
		{
			String e[] = emailField.getText().toString().split("@");
			if (e.length < 2)
			{
				ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.erroremailnotvalid), false);
				notReadyFlag = true;
			}
			else
			{
				e = e[1].split("\\.");
				if (e.length < 2)
				{
					ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.erroremailnotvalid), false);
					notReadyFlag = true;
				}
			}
		}
		if (!notReadyFlag)
		{
			// Empty url values are sent as empty strings, as are author and email when they are
			// not required.
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("author", authorField.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("email", emailField.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("url", urlField.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("comment", commentField.getText().toString()));
			nameValuePairs.add(new BasicNameValuePair("comment_parent", parentId));
			nameValuePairs.add(new BasicNameValuePair("comment_post_ID", postId));
			nameValuePairs.add(new BasicNameValuePair("comment_agent", config.channelName));
			CommentSubmitTask commentSubmitTask = new CommentSubmitTask();
			commentSubmitTask.setParams(nameValuePairs);
			commentSubmitTask.setDialog(dialog);
			commentSubmitTask.start();
		}
		notReadyFlag = false;
	}
}
