/*
 * Posted to the cart view's handler after a submit whose status failed, and shows that status
 * message. It reaches the view through the task fields linking CartSubmitRunnable back to the
 * submit click listener.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

final class CartSubmitErrorRunnable implements Runnable {
	private CartSubmitRunnable task;
	private CartSubmitResult result;

	CartSubmitErrorRunnable(CartSubmitRunnable task, CartSubmitResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		WeShopOrderCartView.showMessage(this.task.task.listener.view, WeShopOrderCartView.getActivity(this.task.task.listener.view), this.result.status.message);	
	}
}
