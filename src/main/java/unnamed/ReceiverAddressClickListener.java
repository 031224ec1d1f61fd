/*
 * Handles a tap on the cart's receiver area while showing the loading dialog. When the cart has no
 * receiver, it opens an add-address screen of action type 211, marked as first and not a modify,
 * and closes the dialog at once. Otherwise a new thread runs ReceiverLoadRunnable, which closes
 * the dialog itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class ReceiverAddressClickListener implements View.OnClickListener {
	final WeShopOrderCartView view;
	
	public ReceiverAddressClickListener(WeShopOrderCartView view) {
		this.view = view;
		
	}
	
	public final void onClick(View v) {
		WeShopOrderCartView.getLoadingDialog(this.view).show();
		// without a saved receiver open the add form, otherwise load the receiver list
		if (!WeShopOrderCartView.getCartInfo(this.view).hasReceiver) {
			Intent intent = new Intent(WeShopOrderCartView.getActivity(this.view), BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);

			ActionItem action = new ActionItem();
			action.actionType = 211;
			intent.putExtra("ActionItem", action);
			// Request code 60234 is the one ReceiverResultListener accepts for the receiver that
			// comes back.
			WeShopOrderCartView.getActivity(this.view).startActivityForResult(intent, 60234);

			WeShopOrderCartView.getLoadingDialog(this.view).dismiss();
		} else {
			new Thread(new ReceiverLoadRunnable(this)).start();
		}
	}
}
