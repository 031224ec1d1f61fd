/*
 * Any button press on a cart dialog dismisses the dialog it came from, whatever the button index
 * is.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartDialogDismissListener implements DialogInterface.OnClickListener {
	public CartDialogDismissListener(WeShopOrderCartView view) {

	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
