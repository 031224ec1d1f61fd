/*
 * Shows the status message through ActionRouter.showResultMessage and passes the status too, in
 * the activity reached through the check runnable.
 */
package unnamed;

/** The backend refused the update check: its message. */
final class UpdateFailRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private UpdateInfo update;

	UpdateFailRunnable(UpdateCheckRunnable owner, UpdateInfo update) {
		this.owner = owner;
		this.update = update;
	}

	public final void run() {
		ActionRouter.showResultMessage(owner.owner.adapter.activity, update.status.message, update.status);
	}
}
