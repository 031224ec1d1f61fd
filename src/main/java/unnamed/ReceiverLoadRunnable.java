/*
 * Runs on its own thread. It loads receiver info and opens the receiver screen of action type 210
 * with it, using request code 60234. The loading dialog shown by the click is dismissed whether
 * the load succeeds or throws, and a failure shows no message.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

final class ReceiverLoadRunnable implements Runnable
{
	private ReceiverAddressClickListener task;
	  
	  ReceiverLoadRunnable(ReceiverAddressClickListener task)
	  {
		  this.task = task;
	  }

	  public final void run() {
		try {
			ReceiverInfo info = ApiClient.loadReceiverInfo(WeShopOrderCartView.getActivity(this.task.view));
			Intent intent = new Intent(WeShopOrderCartView.getActivity(this.task.view), BaseActivity.class);
			ActionItem action = new ActionItem();
			action.actionType = 210;
			intent.putExtra("ReceiverInfo", info);
			intent.putExtra("ActionItem", action);
			WeShopOrderCartView.getActivity(this.task.view).startActivityForResult(intent, 60234);

			WeShopOrderCartView.getLoadingDialog(this.task.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(this.task.view).dismiss();
	    }
	}
}
