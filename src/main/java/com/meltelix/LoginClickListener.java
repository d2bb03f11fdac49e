/*
 * Login button handler that checks the username and password are filled in. It then packs them
 * with a remember flag into form parameters and starts a login thread, handing over the form,
 * loading view, progress and dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoginClickListener implements OnClickListener
{
	private final EditText usernameField;
	private final EditText passwordField;
	private final CheckBox rememberBox;
	private final LinearLayout formLayout;
	private final LinearLayout loadingLayout;
	private final CircularProgress progress;
	private final Dialog dialog;

	LoginClickListener(EditText uf, EditText pf, CheckBox rb, LinearLayout fl,
						LinearLayout el, CircularProgress p, Dialog ld)
	{
		usernameField = uf;
		passwordField = pf;
		rememberBox = rb;
		formLayout = fl;
		loadingLayout = el;
		progress = p;
		dialog = ld;
	}

	public void onClick(View v)
	{
		// Both fields are checked even when the first is empty, so each empty one gets its hint
		// turned red.
		Boolean flag = false;
		if (usernameField.getText().length() == 0)
		{
			usernameField.setHintTextColor(config.redColor);
			flag = true;
		}
		if (passwordField.getText().length() == 0)
		{
			passwordField.setHintTextColor(config.redColor);
			flag = true;
		}

		// With either field empty no request is made; the user only sees the red hints.
		if (!flag)
		{
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username",
							usernameField.getText().toString()));
			params.add(new BasicNameValuePair("password",
							passwordField.getText().toString()));
			// The remember parameter is sent as "1" when the box is ticked and "0" otherwise.
			if (rememberBox.isChecked())
			{
				params.add(new BasicNameValuePair("remember", "1"));
			}
			else
			{
				params.add(new BasicNameValuePair("remember", "0"));
			}
			LoginTask loginTask = new LoginTask();
			loginTask.setParams(params);
			loginTask.setFormLayout(formLayout);
			loginTask.setLoadingLayout(loadingLayout);
			loginTask.setUsernameInput(usernameField);
			loginTask.setPasswordInput(passwordField);
			loginTask.setProgress(progress);
			loginTask.setDialog(dialog);
			// The thread also receives the menu's static avatar button and name text and the post
			// list's logo view.
			loginTask.setAvatarView(leftmenu.userButton);
			loginTask.setLogoView(pageslist.logoView);
			loginTask.setDisplayNameView(leftmenu.userNameText);
			loginTask.start();
		}
	}
}
