package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

/**
 * Closes the dialog that reports the click; the page argument is not kept and nothing else
 * happens.
 */
public final class DismissOrderDialogClickListener implements DialogInterface.OnClickListener {

	public DismissOrderDialogClickListener(WeShopOrderDetailPage page) {
		super();
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
