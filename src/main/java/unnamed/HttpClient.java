/*
 * Every request goes through fetch, which opens an HttpURLConnection, writes an optional form
 * body, rejects any status but 200, and returns the whole reply as bytes via read. request adds a
 * file cache in the app's cache directory, keyed by the MD5 of the URL. post sends a form, and
 * loadBitmap decodes the bytes into a Bitmap. upload builds a multipart body in memory and streams
 * it in chunks while reporting progress. All calls block, so they must run off the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests (and form POSTs) to the backend, with an optional file cache of the reply.
 */
public final class HttpClient {

	/**
	 * Fetches url and parses the reply. With useCache a reply younger than cacheSeconds is read
	 * from the cache; noCache keeps this reply out of it.
	 */
	public static HttpJsonResult request(Context context, String url, int cacheSeconds, boolean useCache, boolean noCache) throws Exception {
		ApiClient.debug("HttpClient", url);
		// One cache file per distinct URL, so the same path with other query values gets a file of
		// its own.
		File cache = new File(context.getCacheDir(), "http_" + Md5Util.md5(url));
		// Fresh means younger than cacheSeconds. For example, with 60, a file written 30 seconds
		// ago is read (30000 < 60000) and no request is made; the long multiply keeps large values
		// from overflowing.
		if (useCache && cacheSeconds > 0 && cache.exists()
				&& System.currentTimeMillis() - cache.lastModified() < cacheSeconds * 1000L)
			return new HttpJsonResult(new String(read(new FileInputStream(cache)), "UTF-8"));
		byte[] body = fetch(url);
		// The reply is stored only when caching is on for this call and noCache is false; with
		// cacheSeconds 0, the cache is never read or written.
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

	/** Posts form (encoded name=value pairs, such as passwords kept out of the URL) to url and parses the reply. */
	public static HttpJsonResult post(String url, String form) throws Exception {
		ApiClient.debug("HttpClient", url);
		return new HttpJsonResult(new String(fetch(url, form), "UTF-8"));
	}

	static byte[] fetch(String url) throws Exception {
		return fetch(url, null);
	}

	/** GETs url, or POSTs form to it where form is not null. */
	static byte[] fetch(String url, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 15 seconds to connect and 30 to read before the connection throws.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			// Writing a body makes HttpURLConnection send a POST; when form is null, the request
			// stays a GET.
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200 throws with the code and URL, so callers never parse an
			// error reply.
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
		// Reads until the stream ends; the stream passed in is closed here.
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	/**
	 * Posts files as multipart form data to url with the params in its query, and parses the reply.
	 * The item's progress follows the bytes sent; the adapter is told through the handler.
	 */
	public static HttpJsonResult upload(Context context, String url, String params, UploadFile[] files, Handler handler,
			final BaseAdapter adapter, EvaluationItem item) throws Exception {
		// The boundary is built from the current time, marking where each part of the body begins
		// and ends.
		String boundary = "----" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile f : files) {
			// Each file becomes one part with its form name, file name and content type, followed
			// by its bytes and a line break; the closing boundary adds two trailing dashes.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.name + "\"; filename=\""
					+ f.fileName + "\"\r\nContent-Type: " + f.contentType + "\r\n\r\n").getBytes("UTF-8"));
			body.write(f.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] data = body.toByteArray();
		// params are appended as the query exactly as given, so they must already be URL-encoded.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + params).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		// The length is known up front, so the body is streamed as written instead of being
		// buffered whole by the connection.
		conn.setFixedLengthStreamingMode(data.length);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try {
			OutputStream out = conn.getOutputStream();
			Runnable notify = new Runnable() {
				public void run() {
					adapter.notifyDataSetChanged();
				}
			};
			for (int sent = 0; sent < data.length;) {
				int n = Math.min(4096, data.length - sent);
				out.write(data, sent, n);
				sent += n;
				// 100 is left for the reply
				item.progress = (int) (sent * 99L / data.length);
				// The same runnable is posted after each chunk, so the adapter redraws on the
				// handler's thread.
				handler.post(notify);
			}
			out.close();
			if (conn.getResponseCode() != 200)
				throw new Exception("HTTP " + conn.getResponseCode() + ": " + url);
			return new HttpJsonResult(new String(read(conn.getInputStream()), "UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
