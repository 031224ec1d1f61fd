package unnamed;

import cn.ralrotra.client3218557.view.WeShopMyOrderView;

/**
 * Loads one page of 20 orders for the view. A failed status or an exception is reported through
 * the view's handler, and the next scroll asks for that page again.
 */
public final class OrderLoadTask implements Runnable {
	final WeShopMyOrderView view;

	public OrderLoadTask(WeShopMyOrderView view) {
		this.view = view;
	}

	public final void run() {
		WeShopMyOrderView.setLoading(this.view, true);
		try {
			String url = WeShopMyOrderView.getActivity(this.view).actionItem.actionParam;
			int pageSize = 20;
			int pageNum = WeShopMyOrderView.getPageIndex(this.view);
			WeShopMyOrderView.setOrderResult(this.view, ApiClient.loadOrders(WeShopMyOrderView.getActivity(this.view), url, pageSize, pageNum));

			// A response whose status is not success posts a runnable that shows the status
			// message.
			if(!WeShopMyOrderView.getOrderResult(this.view).status.success) {
				WeShopMyOrderView.setLoading(this.view, false);
				WeShopMyOrderView.decrementPage(this.view);
				WeShopMyOrderView.getHandler(this.view).post(new OrderLoadRefusedRunnable(this));

			} else {
				WeShopMyOrderView.showOrders(this.view);
			}

		} catch (final Exception error) {
			error.printStackTrace();
			// On exception, loading is cleared and the page stepped back before the error message
			// is posted.
			WeShopMyOrderView.setLoading(this.view, false);
			WeShopMyOrderView.decrementPage(this.view);
			WeShopMyOrderView.getHandler(this.view).post(new OrderLoadErrorRunnable(this, error));

		}
	}
}
