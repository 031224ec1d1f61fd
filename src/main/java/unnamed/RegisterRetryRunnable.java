/*
 * Starts a new RegisterTask on the old task's context instead of running the finished one again.
 */
package unnamed;

/** Registers again after the server refused. */
final class RegisterRetryRunnable implements Runnable {
	private RegisterTask task;

	RegisterRetryRunnable(RegisterTask task) {
		this.task = task;
	}

	public final void run() {
		new RegisterTask(task.context).execute();
	}
}
