/*
 * Shows a dialog with a failed action's exception message, whose retry button restarts the
 * action's load through RetryActionClickListener and whose cancel button goes to
 * ActionErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

final class ActionErrorDialogRunnable implements Runnable {

	final ActionRunnable runner;
	private Exception error;

	ActionErrorDialogRunnable (ActionRunnable runner, Exception e) {
		this.runner = runner;
		error = e;
	}
	
	public final void run() {
		try {
			new AlertDialog.Builder(ActionView.getActivity(runner.actionView))
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.title_info)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.title_retry_action, new RetryActionClickListener(this))
                    .setNegativeButton(R.string.title_error_cancel,new ActionErrorCancelListener(this)).show();
			// The view counts as completed once the dialog is shown; if building or showing
			// throws, the empty catch ignores it and this line is skipped.
			ActionView.setCompleted(runner.actionView, true);
		} catch(Exception e) {
		}
	}
}
