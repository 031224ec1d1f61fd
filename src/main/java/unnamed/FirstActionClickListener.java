/*
 * On click, hands the order group's first action to ActionRouter in the adapter's activity;
 * actions must hold at least one entry or get(0) throws.
 */
package unnamed;

import android.view.View;

/** Runs an order's first action. */
final class FirstActionClickListener implements View.OnClickListener {
	private MyOrderAdapter adapter;
	private OrderGroup orderGroup;

	FirstActionClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	public final void onClick(View v) {
		ActionRouter.route(adapter.activity, (ActionItem) orderGroup.actions.get(0), null);
	}
}
