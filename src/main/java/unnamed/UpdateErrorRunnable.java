/*
 * Shows the failure through ActionRouter.showResultMessage as e.toString(), which is the class
 * name plus the message, with no status.
 */
package unnamed;

/** The update check failed: the exception's message. */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckRunnable owner;
	private Exception e;

	UpdateErrorRunnable(UpdateCheckRunnable owner, Exception e) {
		this.owner = owner;
		this.e = e;
	}

	public final void run() {
		ActionRouter.showResultMessage(owner.owner.adapter.activity, e.toString(), null);
	}
}
