/*
 * Shows a refused deletion's message together with its result, using the activity reached through
 * the task's owner view; the task is kept only for that lookup.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressDetailView;

/** Shows why a receiver could not be deleted. */
final class DeleteFailedRunnable implements Runnable {
	private DeleteAddressTask task;
	private ActionResult result;

	DeleteFailedRunnable(DeleteAddressTask task, ActionResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		ActionRouter.showResultMessage(WeShopReceiverAddressDetailView.getActivity(task.owner.view), result.message, result);
	}
}
