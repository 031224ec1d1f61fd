/*
 * Accepts the user's own payment confirmation without asking the server. It sets result 1, then
 * starts BaseActivity with buyok false, the target user id and an ActionItem of type 200003, and
 * finally finishes the pay activity. Unlike PayCheckSuccessTask, it sends no ResultCode extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.WeShopPayActivity;

final class PayConfirmedListener implements DialogInterface.OnClickListener
{
	private PayConfirmListener parent;

	PayConfirmedListener(PayConfirmListener listener)
	{
		this.parent = listener;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		parent.activity.setResult(1);
		
		Intent shareTableIntent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem shareTableActionItem = new ActionItem();
		shareTableActionItem.actionType = 200003;
		shareTableIntent.putExtra("buyok", false);
		shareTableIntent.putExtra("toUID", WeShopPayActivity.getToUid(parent.activity));
		shareTableIntent.putExtra("ActionItem", shareTableActionItem);
		parent.activity.startActivityForResult(shareTableIntent, 60234);
		
		parent.activity.finish();
		
	}
}
