/*
 * Sends the deduplicated list of installed target packages to the installs callback endpoint,
 * encoded as a JSON array string. It runs on its own thread with 10-second timeouts. The reply is
 * ignored and every exception is swallowed, so a failed report is silent.
 */
package ir.pelravik;

import java.util.ArrayList;

import org.json.JSONArray;

class InstallsCallbackRunnable implements Runnable {
	final AdBanner owner;
	private final ArrayList packages;

	InstallsCallbackRunnable(AdBanner adBanner, ArrayList installed) {
		owner = adBanner;
		packages = installed;
	}

	public void run() {
		try {
			JSONArray x = new JSONArray(packages);
			owner.apiClient.request("https://ads.example/api/v2/installs_callback.php")
					.params(owner.requester.installsParams(x.toString()))
					.cacheDir(owner.context.getCacheDir().getAbsolutePath()).cacheFileName("")
					.cacheTime(86400L).useCache(false).connectTimeout(10000).readTimeout(10000).send();
		} catch (Exception e) {
		}
	}
}
