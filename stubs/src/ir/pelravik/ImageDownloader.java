package ir.pelravik;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the ad SDK's image downloader: fetches an address into a file on its own thread, then posts the
 * listener to the handler. A failed download leaves no file and posts nothing.
 */
class ImageDownloader implements Runnable {
	private String url, file;
	private Handler handler;
	private Runnable listener;

	ImageDownloader url(String address) {
		url = address;
		return this;
	}

	ImageDownloader saveTo(String path) {
		file = path;
		return this;
	}

	ImageDownloader handler(Handler h) {
		handler = h;
		return this;
	}

	ImageDownloader listener(Runnable l) {
		listener = l;
		return this;
	}

	void start() {
		new Thread(this).start();
	}

	public void run() {
		try {
			InputStream in = new URL(url).openStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;)
				out.write(b, 0, n);
			out.close();
			in.close();
			handler.post(listener);
		} catch (Exception e) {
			new java.io.File(file).delete();
		}
	}
}
