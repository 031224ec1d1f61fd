/*
 * Routes the first entry of the item's action list from the adapter's activity when the view is
 * tapped.
 */
package unnamed;

import android.view.View;

/** Runs action 1 of goods of an order. */
final class OrderItemFirstActionClickListener implements View.OnClickListener {
	private WeShopOrderDetailAdapter adapter;
	private OrderItem item;

	OrderItemFirstActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// An empty action list makes get(0) throw.
		ActionRouter.route(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
