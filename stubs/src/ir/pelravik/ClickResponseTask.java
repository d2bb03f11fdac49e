package ir.pelravik;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;

/**
 * Stand-in: on the UI thread, closes the ad dialog and opens the address that click.php sent first in its array.
 */
class ClickResponseTask implements Runnable {
	final ClickRequestTask task;
	private final JSONArray reply;

	ClickResponseTask(ClickRequestTask clickRequestTask, JSONArray reply) {
		task = clickRequestTask;
		this.reply = reply;
	}

	public void run() {
		AdBanner owner = task.starter.owner;
		if (owner.dialog != null)
			owner.dialog.dismiss();
		try {
			owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reply.getString(0)))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			owner.callback.AdFailed();
		}
	}
}
