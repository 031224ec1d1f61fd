/*
 * Shows a dialog with the message of a content-load exception. Retry registers the device if
 * needed and restarts loading, and the negative button goes to LoadErrorCancelClickListener. The
 * dialog is built directly, so this runs where a dialog may be shown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

	public final class LoadErrorDialogRunnable implements Runnable {
		final main activity;
		private Exception error;
		
		public LoadErrorDialogRunnable (main activity, Exception e) {
			this.activity = activity;
			error = e;
		}
		

		public final void run() {
			new AlertDialog.Builder(activity)
			.setIcon(R.drawable.alert_dialog_icon)
			.setTitle(R.string.title_info)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.title_retry_action,new RetryLoadClickListener(this))
			.setNegativeButton(R.string.load_error_negative,new LoadErrorCancelClickListener(this)).show();
		}
	}
