/*
 * Shows the status message of a refused login on the activity reached through task.parent.outer,
 * and passes that status object along as well.
 */
package unnamed;

/** Shows the server's message of a refused login; the login screen stays open. */
final class LoginFailedRunnable implements Runnable {
	private LoginTask task;
	private LoginResponse response;

	LoginFailedRunnable(LoginTask task, LoginResponse response) {
		this.task = task;
		this.response = response;
	}

	public final void run() {
		ActionRouter.showResultMessage(task.parent.outer.activity, response.status.message, response.status);
	}
}
