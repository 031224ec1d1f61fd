package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

/**
 * Closes whichever dialog fires the button click, using the dialog passed to onClick; it keeps no
 * state.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	public DismissDialogClickListener(WeShopOrderSubmitView submitView) {
		super();
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
