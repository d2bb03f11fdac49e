/*
 * Left-menu click handler that opens an email compose flow to the feedback address with a
 * localized body, launched through a system chooser so the user picks which mail app to use.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class EmailFeedbackClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    EmailFeedbackClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"feedback@mail.example"});
        // This type, together with the recipient and body extras, decides which apps the chooser
        // offers.
        email.setType("plain/text");
        email.putExtra(Intent.EXTRA_TEXT, config.appContext
                .getString(R.string.SentFromApplication));
        config.currentActivity.startActivity(Intent.createChooser(email,
                config.appContext.getString(R.string.ChooseAnEmailClientApplication)));
        // The fade transition is applied to the activity that launched the chooser.
        config.currentActivity.overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
