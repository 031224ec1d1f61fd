/*
 * Posted to the page's UI handler when loading the detail throws. It shows the exception's
 * message, which may be null, through the page's error display.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
	private OrderDetailLoader loader;
	private Exception error;

	OrderDetailErrorTask(OrderDetailLoader loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showError(this.loader.page, 
				WeShopOrderDetailPage.getHostActivity(this.loader.page), this.error.getMessage());
	}
}
