package ir.pelravik;

import java.net.URLEncoder;

/**
 * Stand-in for the ad SDK's request builder: the form bodies that ApiClient posts to the ad server.
 */
class RequestParams {
	final AdBanner owner;

	RequestParams(AdBanner adBanner) {
		owner = adBanner;
	}

	String bannerParams() {
		return "package=" + owner.context.getPackageName() + "&type=" + owner.adType;
	}

	String clickParams(Ad ad) {
		return "package=" + owner.context.getPackageName() + "&key=" + ad.key;
	}

	String installsParams(String installs) throws Exception {
		return "package=" + owner.context.getPackageName() + "&installs=" + URLEncoder.encode(installs, "UTF-8");
	}
}
