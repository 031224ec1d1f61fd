/*
 * Runs ApiClient.loadImageList on a background thread. Back on the UI thread, it writes an HTML
 * page of the returned URLs into the viewer's web view.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3218557.ImageViewerActivity;

import java.util.ArrayList;

/** Loads the pictures of a set and shows them, one under the other, in the viewer's page. */
public final class ImageListTask extends AsyncTask<Object, Object, Object> {
	private ImageViewerActivity activity;
	private String sourceId;

	public ImageListTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	protected final Object doInBackground(Object... params) {
		try {
			return ApiClient.loadImageList(activity, sourceId);
		} catch (Exception e) {
			// The exception is returned as the result so that onPostExecute, on the UI thread, can
			// show its message.
			return e;
		}
	}

	protected final void onPostExecute(Object result) {
		if (result instanceof Exception) {
			Toast.makeText(activity, ((Exception) result).getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		// A black page with no margin; each URL becomes one full-width image in list order, so an
		// empty list shows a blank black page.
		StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#000\">");
		for (Object url : (ArrayList) result)
			html.append("<img style=\"width:100%\" src=\"").append(url).append("\"/>");
		activity.webView.loadDataWithBaseURL("", html.append("</body></html>").toString(), "text/html", "utf-8", "");
	}
}
