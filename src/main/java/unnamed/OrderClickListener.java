/*
 * Builds an action of type 243, titled with the order's title, and routes to it with the order id
 * as a string sourceId; for example, id 1001 gives "1001".
 */
package unnamed;

import android.view.View;

/** Opens an order's detail. */
final class OrderClickListener implements View.OnClickListener {
	private MyOrderAdapter adapter;
	private OrderGroup orderGroup;

	OrderClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 243;
		item.title = orderGroup.title;
		item.sourceId = String.valueOf(orderGroup.id);
		ActionRouter.route(adapter.activity, item, null);
	}
}
