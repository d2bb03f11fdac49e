/*
 * Registration button handler that validates the name and e-mail fields, turning empty fields'
 * hints red and showing a toast for a malformed address. Only when every check passes does it
 * start a register thread with user_login and user_email parameters and the form, loading and
 * success layouts.
 */
package com.meltelix;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RegisterClickListener implements OnClickListener
{
	private final EditText nameField;
	private final EditText emailField;
	private final CircularProgress progress;
	private final LinearLayout formLayout;
	private final LinearLayout loadingLayout;
	private final LinearLayout successLayout;

	RegisterClickListener(EditText nf, EditText ef, CircularProgress p,
							LinearLayout flay, LinearLayout llay, LinearLayout slay)
	{
		nameField = nf;
		emailField = ef;
		progress = p;
		formLayout = flay;
		loadingLayout = llay;
		successLayout = slay;
	}

	public void onClick(View v)
	{
		// Every check runs even after one fails, so all problems are flagged at once.
		Boolean flag = false;
		if (nameField.getText().length() == 0)
		{
			nameField.setHintTextColor(config.redColor);
			flag = true;
		}
		if (emailField.getText().length() == 0)
		{
			emailField.setHintTextColor(config.redColor);
			flag = true;
		}
		if (emailField.getText().length() > 0)
		{
			String[] emailParts = emailField.getText().toString().split("@");
			if (emailParts.length < 2)
			{
				// A malformed but non-empty address gets a short toast instead of a red hint.
				ToastHelper.showToast(config.appContext,
						config.appContext.getString(R.string.erroremailnotvalid), false);
				flag = true;
			}
			else
			{
				String[] emailHostParts = emailParts[1].split("\\.");
				if (emailHostParts.length < 2)
				{
					ToastHelper.showToast(config.appContext,
							config.appContext.getString(R.string.erroremailnotvalid), false);
					flag = true;
				}
			}
		}

		if (!flag)
		{
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_login", nameField.getText()
								.toString()));
			params.add(new BasicNameValuePair("user_email", emailField.getText()
								.toString()));
			RegisterTask registerTask = new RegisterTask();
			registerTask.setParams(params);
			registerTask.setProgressView(progress);
			registerTask.setUsernameInput(nameField);
			registerTask.setEmailInput(emailField);
			registerTask.setFormLayout(formLayout);
			registerTask.setLoadingLayout(loadingLayout);
			registerTask.setSuccessLayout(successLayout);
			registerTask.start();
		}
	}
}
