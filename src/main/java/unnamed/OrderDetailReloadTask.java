/*
 * Runs on its own thread with a result code and starts a new thread for the page's load task only
 * when the code equals 60235.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

final class OrderDetailReloadTask implements Runnable {
	private OrderDetailResultListener listener;
	private int code;
	
	OrderDetailReloadTask(OrderDetailResultListener listener, int code) {
		this.listener = listener;
		this.code = code;
	}
	
	@Override
	public final void run() {
		if (this.code == 60235)
			new Thread(WeShopOrderDetailPage.getLoadTask(this.listener.page)).start();
	}
}
