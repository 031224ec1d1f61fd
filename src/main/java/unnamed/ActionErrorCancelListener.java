/*
 * A dialog button listener that reaches the action view through the runner held by its
 * ActionErrorDialogRunnable, then finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.ActionView;

final class ActionErrorCancelListener implements DialogInterface.OnClickListener {
	private ActionErrorDialogRunnable owner;
	
	ActionErrorCancelListener(ActionErrorDialogRunnable runnable) {
		owner = runnable;
	}

	/**
	 * Cancelling after a failed action closes the whole hosting activity.
	 */
	public final void onClick(DialogInterface di, int i) {
		ActionView.getActivity(owner.runner.actionView).finish();
	}
}
