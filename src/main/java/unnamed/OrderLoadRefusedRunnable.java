/*
 * Reads the activity and the stored result's status message through WeShopMyOrderView's static
 * accessors, and hands both to its showMessage.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopMyOrderView;

/**
 * Shows the status message of the view's last order result. OrderLoadTask posts it when that
 * status is not success.
 */
final class OrderLoadRefusedRunnable implements Runnable {
	private OrderLoadTask task;

	OrderLoadRefusedRunnable(OrderLoadTask task)
	{
		this.task = task;
	}

	public final void run() {
		BaseActivity activity = WeShopMyOrderView.getActivity(this.task.view);
		// The result is read when run executes, not when the runnable is created.
		String text = WeShopMyOrderView.getOrderResult(this.task.view).status.message;
		WeShopMyOrderView.showMessage(this.task.view, activity, text);		
	}
}
