/*
 * Dismisses the dialog first, then asks UPPayAssistEx to install its plug-in using the owning
 * PayOrderTask's activity. The button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

/** Installs the UnionPay plug-in. */
final class PayInstallConfirmListener implements DialogInterface.OnClickListener {
	private PayOrderTask task;

	PayInstallConfirmListener(PayOrderTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UPPayAssistEx.installUPPayPlugin(task.activity);
	}
}
