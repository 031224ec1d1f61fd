/*
 * Logs the error under the ChangePasswordTask tag, then shows the remote_url_failed text through
 * ActionRouter. It uses the activity reached through task.parent.outer and passes a null status.
 */
package unnamed;

import cn.ralrotra.client3218557.R;

/** Shows that the password change request failed (no answer from the server). */
final class PasswordErrorRunnable implements Runnable {
	private ChangePasswordTask task;
	private Exception error;

	PasswordErrorRunnable(ChangePasswordTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ApiClient.logError("ChangePasswordTask", "password", error);
		ActionRouter.showResultMessage(task.parent.outer.activity, task.parent.outer.activity.getString(R.string.remote_url_failed), null);
	}
}
