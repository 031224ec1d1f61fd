/*
 * Dialog button handler for PayAsyncTask that only dismisses the dialog, whatever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog. */
final class PayPluginCancelListener implements DialogInterface.OnClickListener {
	PayPluginCancelListener(PayAsyncTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
