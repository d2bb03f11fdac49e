package ir.pelravik;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's fetch: asks get_banner.php for the list of ads on this background thread and hands it to
 * refreshBanners, which reports AdFailed when the list is empty. Any failure reports AdFailed.
 */
class FetchAdsTask implements Runnable {
	final AdBanner owner;

	FetchAdsTask(AdBanner adBanner) {
		owner = adBanner;
	}

	public void run() {
		try {
			JSONArray list = owner.apiClient.request("https://ads.example/api/v2/get_banner.php")
					.params(owner.requester.bannerParams()).connectTimeout(10000).readTimeout(10000).getJsonArray();
			// Type 1 asks for one full-screen ad; any other type for the wall, whose rows take 0.21 of it each.
			owner.singleMode = owner.adType == 1;
			owner.maxBanners = owner.singleMode ? 1 : 4;
			owner.title = "";
			for (int x = 0; x < list.length(); x++) {
				JSONObject o = list.getJSONObject(x);
				Ad ad = new Ad();
				ad.id = o.getInt("id");
				ad.key = o.getString("key");
				ad.bannerKey = o.optString("bannerKey", ad.key);
				ad.title = o.optString("title");
				ad.description = o.optString("description");
				ad.rating = (float) o.optDouble("rating", 0);
				ad.requiredPackages = o.optString("requiredPackages", null);
				ad.targetPackages = o.optString("targetPackages", null);
				owner.ads.add(ad);
			}
			owner.refreshBanners();
		} catch (Exception e) {
			owner.callback.AdFailed();
		}
	}
}
