/*
 * Starts cart submission on a tap only once the cart info has a receiver: it shows the view's
 * loading dialog and posts a CartSubmitStartRunnable to the view's handler. Otherwise it shows a
 * fixed prompt message and submits nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {
	final WeShopOrderCartView view;
	
	public CartSubmitClickListener(WeShopOrderCartView view) {
		this.view = view;
		
	}
	
	public final void onClick(View param) {
		if (WeShopOrderCartView.getCartInfo(this.view).receiver != null) {
			WeShopOrderCartView.getLoadingDialog(this.view).show();
			WeShopOrderCartView.getHandler(this.view).post(new CartSubmitStartRunnable(this));
		} else {
			WeShopOrderCartView.showMessage(this.view, WeShopOrderCartView.getActivity(this.view), "请填写收货地址！");
		}
	}
}
