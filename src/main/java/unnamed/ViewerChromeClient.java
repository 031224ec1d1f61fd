/*
 * Passes web view load progress to the activity's progress indicator. Progress from 0 to 100 is
 * multiplied by 100 to fit the 0 to 10000 range of Activity.setProgress, so 45 percent becomes
 * 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3218557.ImageViewerActivity;

public final class ViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ViewerChromeClient(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);

	}
}
