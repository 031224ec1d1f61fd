/*
 * Dialog button handler that only dismisses the dialog, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog. */
final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayOrderTask task) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
