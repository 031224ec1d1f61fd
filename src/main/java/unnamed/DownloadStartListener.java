/*
 * Turns each WebView download request into a confirmation dialog on the activity. Confirming
 * passes the URL to DownloadConfirmListener, and cancelling goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

public final class DownloadStartListener implements DownloadListener {

	final main activity;
	public DownloadStartListener (main activity) {
		this.activity = activity;
	}
	public final void onDownloadStart(String url, final String userAgent,
			final String contentDisposition, final String mimeType,
			long contentLength) {
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.title_info)
                .setMessage(R.string.request_download)
                .setPositiveButton(R.string.ok,new DownloadConfirmListener(this,url))
                .setNegativeButton(R.string.cancel,new DownloadCancelListener(this)).show();
       
    }
}
