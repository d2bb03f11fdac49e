/*
 * Runs on a background thread. It posts the pending ad's click parameters to the click endpoint
 * with 10-second timeouts and hands the JSON reply to ClickResponseTask through the banner's
 * handler. A null pending ad or any exception reports AdFailed instead.
 */
package ir.pelravik;

class ClickRequestTask implements Runnable {
	final ClickTaskStarter starter;

	ClickRequestTask(ClickTaskStarter clickTaskStarter) {
		starter = clickTaskStarter;
	}

	public void run() {
		try {
			if (starter.owner.pendingAd == null)
				starter.owner.callback.AdFailed();
			else {
				ClickResponseTask task = new ClickResponseTask(this, starter.owner.apiClient
						.request("https://ads.example/api/v2/click.php")
						.params(starter.owner.requester.clickParams(starter.owner.pendingAd))
						.useCache(false).connectTimeout(10000).readTimeout(10000).getJsonArray());
				starter.owner.handler.post(task);
			}
		} catch (Exception e) {
			starter.owner.callback.AdFailed();
		}
	}
}
