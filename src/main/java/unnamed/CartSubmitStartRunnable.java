/*
 * Runs on the thread it is posted to and calls prepareSubmit there, before the submit itself goes
 * to a new thread.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

/** Posted by the submit button: takes the remarks as typed and sends the cart on a thread. */
final class CartSubmitStartRunnable implements Runnable {
	final CartSubmitClickListener listener;

	CartSubmitStartRunnable(CartSubmitClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// This call has to stay before the thread starts, so the remarks are read on the posting
		// thread first.
		WeShopOrderCartView.prepareSubmit(listener.view);
		new Thread(new CartSubmitRunnable(this)).start();
	}
}
