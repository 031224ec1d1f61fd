package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

/** Asks before a download that the page starts. */
final class HtmlDownloadListener implements DownloadListener {
	private HtmlModeInitTask initTask;

	HtmlDownloadListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(initTask.loader.activity).setIcon(2130837672).setTitle(2131165224)
				.setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
				.setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
	}
}
