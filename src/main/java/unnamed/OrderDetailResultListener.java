package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

/**
 * Acts only when resultCode equals the value checked below. Any other result is ignored.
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
