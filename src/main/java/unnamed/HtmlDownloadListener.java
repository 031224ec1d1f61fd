/*
 * Download listener of HTML mode: each download the page starts opens a confirm dialog over the
 * task's activity. OK hands the URL to DownloadConfirmListener and Cancel goes to
 * DownloadCancelListener; this method starts nothing itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3218557.R;

/** Asks before a download that the page starts. */
final class HtmlDownloadListener implements DownloadListener {
	private HtmlModeInitTask initTask;

	HtmlDownloadListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(initTask.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.default_web_dialog_title)
				.setMessage(R.string.msg_download_file).setPositiveButton(R.string.default_web_dialog_ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.default_web_dialog_cancel, new DownloadCancelListener(this)).show();
	}
}
