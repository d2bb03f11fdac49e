package ir.pelravik;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

/**
 * Stand-in for the ad SDK's HTTP client: one plain HttpURLConnection request to the address given, a GET, or a form
 * POST when params are set; the body goes back to the caller. The cache settings are taken and not used.
 */
class ApiClient {
	private String url, params;
	private int connectTimeout, readTimeout;

	ApiClient request(String address) {
		ApiClient c = new ApiClient();
		c.url = address;
		return c;
	}

	ApiClient params(String body) {
		params = body;
		return this;
	}

	ApiClient useCache(boolean use) {
		return this;
	}

	ApiClient cacheDir(String dir) {
		return this;
	}

	ApiClient cacheFileName(String name) {
		return this;
	}

	ApiClient cacheTime(long seconds) {
		return this;
	}

	ApiClient connectTimeout(int ms) {
		connectTimeout = ms;
		return this;
	}

	ApiClient readTimeout(int ms) {
		readTimeout = ms;
		return this;
	}

	String send() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(connectTimeout);
			c.setReadTimeout(readTimeout);
			if (params != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;)
				body.write(b, 0, n);
			in.close();
			return body.toString("UTF-8");
		} finally {
			c.disconnect();
		}
	}

	JSONArray getJsonArray() throws Exception {
		return new JSONArray(send());
	}
}
