/*
 * Posted by the detail loader when the fetch returns without success. It shows the status message
 * of the detail stored on the page.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

final class OrderDetailUpdater implements Runnable {
	private OrderDetailLoader loader;
	
	OrderDetailUpdater(OrderDetailLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public final void run() {
		WeShopOrderDetailPage.showError(this.loader.page, WeShopOrderDetailPage.getHostActivity(this.loader.page),
				WeShopOrderDetailPage.getDetail(this.loader.page).status.message);
	}
}
