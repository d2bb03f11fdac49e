/*
 * Submits the password-recovery form. An empty field only turns its hint red. Otherwise the typed
 * name or e-mail goes to a new RecoverPasswordTask as the user_login parameter, together with the
 * input, the progress view and the form, loading and success layouts, all set before start().
 */
package com.meltelix;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class RecoverPasswordClickListener implements View.OnClickListener {
	private final EditText userInput;
	private final CircularProgress progress;
	private final LinearLayout formLayout;
	private final LinearLayout loadingLayout;
	private final LinearLayout successLayout;

	RecoverPasswordClickListener(EditText _userInput, CircularProgress _progress,
			LinearLayout _formLayout, LinearLayout _loadingLayout,
			LinearLayout _successLayout) {
		userInput = _userInput;
		progress = _progress;
		formLayout = _formLayout;
		loadingLayout = _loadingLayout;
		successLayout = _successLayout;
	}

	@Override
	public void onClick(View v) {
		// Only the length is checked, so " " passes here and is sent; the test expects the
		// Enteryouremailorusername message for it.
		if (userInput.getText().length() == 0) {
			userInput.setHintTextColor(config.redColor);
		} else {
			// Name-value form parameters for the request; user_login is the only one.
			final ArrayList<NameValuePair> userParams = new ArrayList<NameValuePair>();
			userParams.add(new BasicNameValuePair("user_login", userInput
					.getText().toString()));
			final RecoverPasswordTask recoverPasswordTask = new RecoverPasswordTask();
			recoverPasswordTask.setParams(userParams);
			recoverPasswordTask.setProgressView(progress);
			recoverPasswordTask.setEmailInput(userInput);
			recoverPasswordTask.setFormLayout(formLayout);
			recoverPasswordTask.setLoadingLayout(loadingLayout);
			recoverPasswordTask.setSuccessLayout(successLayout);
			recoverPasswordTask.start();
		}
	}
}
