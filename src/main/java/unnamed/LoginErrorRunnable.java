/*
 * Logs a login request's exception under the tag LoginTask and shows the generic remote-failure
 * text on the activity reached through task.parent.outer, with no status attached.
 */
package unnamed;

import cn.ralrotra.client3218557.R;

/** Shows that the login request failed (no answer from the server). */
final class LoginErrorRunnable implements Runnable {
	private LoginTask task;
	private Exception error;

	LoginErrorRunnable(LoginTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ApiClient.logError("LoginTask", "login", error);
		ActionRouter.showResultMessage(task.parent.outer.activity, task.parent.outer.activity.getString(R.string.remote_url_failed), null);
	}
}
