/*
 * Loads a picture on AsyncTask's worker thread, then sets it as the view's background in
 * onPostExecute on the main thread, where views may be changed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Fetches a picture and lays it under the view as its background. */
public final class BackgroundImageTask extends AsyncTask<Object, Object, Bitmap> {
	private Activity activity;
	private View target;
	private String url;

	public BackgroundImageTask(Activity activity, View target, String url) {
		this.activity = activity;
		this.target = target;
		this.url = url;
	}

	protected final Bitmap doInBackground(Object... params) {
		try {
			// A relative url is resolved against the server with no size. Any failure is logged
			// and yields null.
			return HttpClient.loadBitmap(activity, ApiClient.resolveImageUrl(activity, url, 0, 0));
		} catch (Exception e) {
			ApiClient.logError("BackgroundImageTask", url, e);
			return null;
		}
	}

	protected final void onPostExecute(Bitmap bitmap) {
		// A null bitmap leaves the current background as it was.
		if (bitmap != null)
			target.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
	}
}
