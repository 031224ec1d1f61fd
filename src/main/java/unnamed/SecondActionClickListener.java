/*
 * On click, asks the user to confirm the order group's second action and names its title in the
 * message. OK hands on to ConfirmOrderDialogListener and Cancel to OrderDialogDismissListener with
 * the adapter's view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;

/** An order's second action runs once the user confirms it. */
final class SecondActionClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final OrderGroup orderGroup;

	SecondActionClickListener(MyOrderAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	public final void onClick(View v) {
		// Needs at least two entries in orderGroup.actions, or get(1) throws before the dialog
		// opens.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.title_confirm)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm, ((ActionItem) orderGroup.actions.get(1)).title))
				.setPositiveButton(R.string.ok, new ConfirmOrderDialogListener(this))
				.setNegativeButton(R.string.cancel, new OrderDialogDismissListener(adapter.view)).show();
	}
}
