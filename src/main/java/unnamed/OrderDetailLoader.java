/*
 * Fetches the order detail for the host activity's argument id and stores it on the page. When the
 * status is a failure it posts the status message to the page's UI handler, and when the fetch
 * throws it posts the exception's message.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage page) {
		super();
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setDetail(this.page, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page),
					WeShopOrderDetailPage.getHostActivity(this.page).arguments.id));
			// The detail is stored before its status is checked, so the failure updater can read
			// the message from it. On success onDetailLoaded runs directly on this runnable's own
			// thread and is not posted.
			if (!WeShopOrderDetailPage.getDetail(this.page).status.success)
				WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailUpdater(this));
			else
				this.page.onDetailLoaded();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailErrorTask(this, e));
		}
	}
}
