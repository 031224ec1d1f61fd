/*
 * Posted by OrderLoadTask after an exception, and shows that exception's message text on the
 * handler through the view's message helper.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopMyOrderView;

final class OrderLoadErrorRunnable implements Runnable {
	private OrderLoadTask task;
	private Exception error;

	OrderLoadErrorRunnable(OrderLoadTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	public final void run() {
		BaseActivity activity = WeShopMyOrderView.getActivity(this.task.view);
		String text = this.error.getMessage();
		WeShopMyOrderView.showMessage(this.task.view, activity, text);
	}
}
