package ir.pelravik;

/**
 * Stand-in for the ad SDK's entry class (the SDK is not served by any registry). The app only turns ads off through
 * it: setDisabled sets the flag that every AdBanner checks before it fetches.
 */
public class Dgad {
	public static void setDisabled(boolean disabled) {
		AdBanner.fetchDisabled = disabled;
	}
}
