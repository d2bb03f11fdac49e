/*
 * Reports a single newly installed package, gathered by PackageInstallReceiver, to the installs
 * callback endpoint as a one-element JSON array string. It uses the receiver's context for the
 * cache directory and the banner's client and request parameters. The reply is ignored and any
 * exception is swallowed, so nothing reaches the listener.
 */
package ir.pelravik;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;

class InstallsCallbackTask implements Runnable {
	private final ArrayList packages;
	final PackageInstallReceiver receiver;
	private final Context context;

	InstallsCallbackTask(PackageInstallReceiver packageInstallReceiver, ArrayList input, Context ctx) {
		receiver = packageInstallReceiver;
		packages = input;
		context = ctx;
	}

	public void run() {
		try {
			JSONArray x = new JSONArray(packages);
			receiver.owner.apiClient
					.request("https://ads.example/api/v2/installs_callback.php")
					.params(receiver.owner.requester.installsParams(x.toString())).cacheDir(context.getCacheDir().getAbsolutePath()).cacheFileName("")
					.cacheTime(86400L).useCache(false).connectTimeout(10000).readTimeout(10000).send();
		} catch (Exception e) {
		}
	}
}
