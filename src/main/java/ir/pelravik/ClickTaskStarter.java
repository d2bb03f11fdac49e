/*
 * Posted as the banner's clickTask; it only starts ClickRequestTask on a new thread so the request
 * leaves the handler's thread.
 */
package ir.pelravik;

class ClickTaskStarter implements java.lang.Runnable {
	final AdBanner owner;

	ClickTaskStarter(AdBanner adBanner) {
		owner = adBanner;
	}

	public void run() {
		new Thread(new ClickRequestTask(this)).start();
	}
}
