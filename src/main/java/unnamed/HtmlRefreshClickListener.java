/*
 * Reloads the page now shown in HTML mode's web view, reached through the task's loader and
 * activity.
 */
package unnamed;

import android.view.View;

final class HtmlRefreshClickListener implements View.OnClickListener {
	private HtmlModeInitTask initTask;

	HtmlRefreshClickListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View v) {
		initTask.loader.activity.webView.reload();
	}
}
