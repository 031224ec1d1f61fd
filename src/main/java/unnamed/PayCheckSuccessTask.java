/*
 * Posted to the activity's handler once the payment check succeeds. It dismisses the dialog,
 * returns result 1 and finishes the pay activity. It then starts BaseActivity with buyok true, the
 * target user id, an ActionItem of type 200003, and the listener's which field as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.WeShopPayActivity;

final class PayCheckSuccessTask implements Runnable
{
	private PayCheckTask task;
	
	PayCheckSuccessTask(PayCheckTask task)
	{
		this.task = task;
	}

	public final void run()
	{
		task.dialog.dismiss();
		task.listener.activity.setResult(1);
		task.listener.activity.finish();
		Intent shareTableIntent = new Intent(task.listener.activity.getBaseContext(), BaseActivity.class);
		ActionItem shareTableActionItem = new ActionItem();
		shareTableActionItem.actionType = 200003;
		shareTableIntent.putExtra("buyok", true);
		shareTableIntent.putExtra("toUID", WeShopPayActivity.getToUid(task.listener.activity));
		shareTableIntent.putExtra("ActionItem", shareTableActionItem);
		shareTableIntent.putExtra("ResultCode", task.listener.which);
		task.listener.activity.startActivityForResult(shareTableIntent, 60234);
	}
}
