/*
 * Performs the same install step, but takes the activity from a PayAsyncTask: the dialog is
 * dismissed, then the plug-in install starts.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/** Installs the UnionPay plug-in. */
final class PayPluginInstallListener implements DialogInterface.OnClickListener {
	private PayAsyncTask task;

	PayPluginInstallListener(PayAsyncTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UPPayAssistEx.installUPPayPlugin(task.activity);
	}
}
