/*
 * Finishes the owner's activity when cancel is pressed on the failed-load dialog, so the user
 * leaves the screen instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

/** Gives up after a failed load: main closes. */
final class LoadErrorCancelClickListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogRunnable owner;

	LoadErrorCancelClickListener(LoadErrorDialogRunnable runnable) {
		owner = runnable;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
