/*
 * Loads the configured start address from the activity's config into the web view; loadUrl keeps
 * the back history, so back still works afterwards.
 */
package unnamed;

import android.view.View;

/** Home in HTML mode: the first page again. */
final class HtmlHomeClickListener implements View.OnClickListener {
	private HtmlModeInitTask initTask;

	HtmlHomeClickListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View v) {
		initTask.loader.activity.webView.loadUrl(initTask.loader.activity.config.url);
	}
}
