package ir.pelravik;

/**
 * Stand-in for the ad SDK's ad record: one ad of the server's list, as FetchAdsTask reads it.
 */
class Ad {
	int id;
	String key, bannerKey, title, description;
	float rating;
	// Packages that must be installed, and packages that must not be, each list joined with "@".
	String requiredPackages, targetPackages;
	// 1 once collectInstalls has found the ad usable.
	int status;
}
