/*
 * Opens the coupon dialog for one cart row's group when it is tapped. It reads the group's entry
 * list and coupon list from the cart view at click time, so it sees their current contents.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

final class CartItemClickListener implements View.OnClickListener {
	private OrderCartAdapter adapter;
	private CartItem item;

	CartItemClickListener(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.showCouponDialog(this.adapter.cartView, this.item.groupId,
								this.adapter.cartView.entries.get(Integer.valueOf(this.item.groupId)),
								this.adapter.cartView.coupons.get(Integer.valueOf(this.item.groupId)));
	}
}
