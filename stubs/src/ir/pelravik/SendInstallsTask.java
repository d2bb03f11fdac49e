package ir.pelravik;

import org.json.JSONArray;

/**
 * Stand-in: reports installed packages to installs_callback.php on a background thread; errors are dropped.
 */
class SendInstallsTask implements Runnable {
	final AdBanner owner;
	private final JSONArray installs;

	SendInstallsTask(AdBanner adBanner, JSONArray installs) {
		owner = adBanner;
		this.installs = installs;
	}

	public void run() {
		try {
			owner.apiClient.request("https://ads.example/api/v2/installs_callback.php")
					.params(owner.requester.installsParams(installs.toString())).connectTimeout(10000).readTimeout(10000).send();
		} catch (Exception e) {
		}
	}
}
