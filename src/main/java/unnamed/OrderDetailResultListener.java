package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

/**
 * Acts on the results of the screens the page opened (request 60234); the reload task reloads the
 * detail when one of them changed the order (60235).
 */
public final class OrderDetailResultListener implements ActivityResultListener {
	final WeShopOrderDetailPage page;

	public OrderDetailResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234)
			new Thread(new OrderDetailReloadTask(this, resultCode)).start();
	}
}
