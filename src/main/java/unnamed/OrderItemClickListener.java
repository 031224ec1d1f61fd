/*
 * Builds a fresh type-250 action from the tapped row's title and item id, and routes it from the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/** Opens the goods of a row of an order's detail. */
final class OrderItemClickListener implements View.OnClickListener {
	private WeShopOrderDetailAdapter adapter;
	private OrderItem item;

	OrderItemClickListener(WeShopOrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		ActionItem goods = new ActionItem();
		goods.actionType = 250;
		goods.title = item.title;
		// For example, itemId 42 gives "&ItemID=42".
		goods.actionParam = "&ItemID=" + item.itemId;
		ActionRouter.route(adapter.activity, goods, null);
	}
}
