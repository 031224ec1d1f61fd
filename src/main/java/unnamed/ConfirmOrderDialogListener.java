/*
 * Runs when the confirm button of an order dialog is pressed. It completes the parameters of the
 * group's second action with the first item's id, its order id and the group's toUid, each only
 * when that key text is absent. It then marks the action confirmed and routes it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopMyOrderView;

final class ConfirmOrderDialogListener implements DialogInterface.OnClickListener
{
	private SecondActionClickListener task;

	ConfirmOrderDialogListener(SecondActionClickListener task)
	{
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int item)
	{
		// add the missing order parameters to the action before running it
		if (((ActionItem)this.task.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0)
		{
			ActionItem action = ((ActionItem)this.task.orderGroup.actions.get(1));
			action.actionParam = (action.actionParam + "&itemid=" + ((OrderItem)this.task.orderGroup.items.get(0)).itemId);
		}

		// The test is a plain substring search: a param "a=1" gets "&OID=<orderId>" appended,
		// while one already containing "OID" anywhere is left as it is.
		if (((ActionItem)this.task.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0)
		{
			ActionItem action = ((ActionItem)this.task.orderGroup.actions.get(1));
			action.actionParam = (action.actionParam + "&OID=" + ((OrderItem)this.task.orderGroup.items.get(0)).orderId);
		}

		// toUID goes to the action that runs: the page that follows offers the seller.
		if (((ActionItem)this.task.orderGroup.actions.get(1)).actionParam.indexOf("toUID") < 0)
		{
			ActionItem action = ((ActionItem)this.task.orderGroup.actions.get(1));
			action.actionParam = (action.actionParam + "&toUID=" + this.task.orderGroup.toUid);
		}

		((ActionItem)this.task.orderGroup.actions.get(1)).confirmed = true;
		ActionRouter.route(this.task.adapter.activity, (ActionItem)this.task.orderGroup.actions.get(1), null);
	}
}
