/*
 * Web view client for the image viewer. When a page fails to load, it shows a long toast with the
 * web_load_error text followed by the error description. Page-finished handling only calls the
 * base class.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client3218557.ImageViewerActivity;
import cn.ralrotra.client3218557.R;

public final class ViewerWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ViewerWebViewClient(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(
				activity,
				activity.getString(R.string.web_load_error)
						+ ": " + description,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
