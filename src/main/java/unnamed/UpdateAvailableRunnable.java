/*
 * Shows the update dialog with the given message. OK passes the URL to DownloadConfirmListener,
 * and Cancel has no listener, so it only closes the dialog. The activity is reached through the
 * check runnable, the click listener and the adapter, in that order.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.OptionListActivity;
import cn.ralrotra.client3218557.R;

/** Shows the new version; confirming hands the download URL to the system's downloader. */
final class UpdateAvailableRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private String message;
	private String url;

	UpdateAvailableRunnable(UpdateCheckRunnable owner, String message, String url) {
		this.owner = owner;
		this.message = message;
		this.url = url;
	}

	public final void run() {
		OptionListActivity activity = owner.owner.adapter.activity;
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_update)
				.setMessage(message).setPositiveButton(R.string.ok, new DownloadConfirmListener(null, url))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
