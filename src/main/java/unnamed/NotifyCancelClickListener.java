/*
 * Dismisses the notice dialog and does nothing more; the runnable passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the notice without keeping it as seen. */
final class NotifyCancelClickListener implements DialogInterface.OnClickListener {
	NotifyCancelClickListener(UpdateNotifyDialogRunnable runnable) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
