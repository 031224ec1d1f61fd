/*
 * Shows the server message it was built with as a short toast on the activity reached through
 * task.parent.outer.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to a password change (the screen closes after a success). */
final class PasswordMessageRunnable implements Runnable {
	private ChangePasswordTask task;
	private String message;

	PasswordMessageRunnable(ChangePasswordTask task, String message) {
		this.task = task;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(task.parent.outer.activity, message, Toast.LENGTH_SHORT).show();
	}
}
