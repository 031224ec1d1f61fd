/*
 * Takes the receiver picked or added on a screen started with request code 60234 and shows it in
 * the cart, replacing the add prompt. The name line shows the name with the phone, or with the
 * mobile when the phone is empty, and the address view shows the full address. It stores the
 * receiver id in the view and starts a FreightCalcRunnable thread when that id differs from the
 * last one freight was computed for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class ReceiverResultListener implements ActivityResultListener {
	final WeShopOrderCartView view;
	
	public ReceiverResultListener(WeShopOrderCartView view) {
		this.view = view;
		
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 60234) {
			return;
		}
		// Other result codes, and a reply without a ReceiverInfo extra, change nothing.
		if ((resultCode == 10002) || (resultCode == 10003)) {
			ReceiverInfo receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
			if (receiver != null) {
				WeShopOrderCartView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getAddReceiverView(this.view).setVisibility(View.GONE);

				String name = WeShopOrderCartView.getActivity(this.view).getResources()
						.getString(R.string.weshop_order_cart_receiver);
				// When both the phone and the mobile are empty, the name line keeps its earlier
				// text.
				if (!receiver.phoneNumber.equals("")) {
					WeShopOrderCartView.getReceiverNameView(this.view)
							.setText(name + " " + receiver.receiverName + "  "
									+ receiver.phoneNumber);
				} else {
					if (!receiver.mobileNumber.equals("")) {
						WeShopOrderCartView.getReceiverNameView(this.view)
								.setText(name + " " + receiver.receiverName + "  "
										+ receiver.mobileNumber);
					}
				}
				WeShopOrderCartView.getReceiverAddressView(this.view).setText(receiver.fullAddress);
				WeShopOrderCartView.setReceiverId(this.view, receiver.id);
				// recalculate the freight only when the receiver changed
				if (WeShopOrderCartView.getLastFreightReceiverId(this.view) != receiver.id) {
					// The id is recorded before the thread starts, so picking the same receiver
					// again does not trigger another calculation.
					WeShopOrderCartView.setLastFreightReceiverId(this.view, receiver.id);
					new Thread(new FreightCalcRunnable(this, receiver)).start();
				}
			}
		}
	}
}
