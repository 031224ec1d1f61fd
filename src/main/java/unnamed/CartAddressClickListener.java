/*
 * Routes a tap on the cart's address row through ActionRouter to the address action held in the
 * view's cart info, with no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartAddressClickListener implements View.OnClickListener {
	private WeShopOrderCartView view;
	
	public CartAddressClickListener(WeShopOrderCartView view) {
		this.view = view;
	}
	
	public final void onClick(final View v) {
        ActionRouter.route(WeShopOrderCartView.getActivity(this.view), WeShopOrderCartView.getCartInfo(this.view).addressAction, null);
	}
}
