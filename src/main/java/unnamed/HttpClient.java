package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests to the backend, with an optional file cache of the reply.
 */
public final class HttpClient {

	/**
	 * Fetches url and parses the reply. With useCache a reply younger than cacheSeconds is read
	 * from the cache; noCache keeps this reply out of it.
	 */
	public static HttpJsonResult request(Context context, String url, int cacheSeconds, boolean useCache, boolean noCache) throws Exception {
		ApiClient.debug("HttpClient", url);
		File cache = new File(context.getCacheDir(), "http_" + Md5Util.md5(url));
		if (useCache && cacheSeconds > 0 && cache.exists()
				&& System.currentTimeMillis() - cache.lastModified() < cacheSeconds * 1000L)
			return new HttpJsonResult(new String(read(new FileInputStream(cache)), "UTF-8"));
		byte[] body = fetch(url);
		if (useCache && !noCache && cacheSeconds > 0) {
			FileOutputStream out = new FileOutputStream(cache);
			out.write(body);
			out.close();
		}
		return new HttpJsonResult(new String(body, "UTF-8"));
	}

	public static Bitmap loadBitmap(Context context, String url) throws Exception {
		byte[] data = fetch(url);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	static byte[] fetch(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != 200)
				throw new Exception("HTTP " + conn.getResponseCode() + ": " + url);
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
