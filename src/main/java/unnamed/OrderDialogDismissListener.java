/*
 * Any button of an order dialog dismisses that dialog; neither the button index nor the view
 * passed in plays a part.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopMyOrderView;

public final class OrderDialogDismissListener implements DialogInterface.OnClickListener {
	public OrderDialogDismissListener(WeShopMyOrderView view) {
	}

	public final void onClick(final DialogInterface dialogInterface, final int i) {
		dialogInterface.dismiss();
	}
}
