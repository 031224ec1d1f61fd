/*
 * Routes the second entry of the item's action list from the adapter's activity when the view is
 * tapped.
 */
package unnamed;

import android.view.View;

/** Runs action 2 of goods of an order. */
final class OrderItemSecondActionClickListener implements View.OnClickListener {
	private WeShopOrderDetailAdapter adapter;
	private OrderItem item;

	OrderItemSecondActionClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		// The list needs at least two actions, or get(1) throws.
		ActionRouter.route(adapter.activity, (ActionItem) item.actions.get(1), null);
	}
}
