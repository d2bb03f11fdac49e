package ir.pelravik;

/**
 * Stand-in for the ad SDK's listener: the steps of an AdBanner, from the request to the end.
 */
public interface PopupListener {
	void AdReq();

	void AdShow();

	void AdFailed();

	void AdCancel();
}
