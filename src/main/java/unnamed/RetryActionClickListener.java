/*
 * Retries a failed action by showing the action view's progress dialog again and then running its
 * load runnable on a new thread. The dialog is therefore up before the work starts.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ActionView;

final class RetryActionClickListener implements DialogInterface.OnClickListener {
	private ActionErrorDialogRunnable owner;
	
	RetryActionClickListener(ActionErrorDialogRunnable runnable) {
		owner = runnable;
	}

	public final void onClick(DialogInterface di, int i) {
		ActionView.getProgressDialog(owner.runner.actionView).show();
		new Thread(ActionView.getLoadRunnable(owner.runner.actionView)).start();
		
	}
}
