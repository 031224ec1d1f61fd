/*
 * Dismisses the dialog it was given when the view it is attached to is clicked. The submit view
 * argument is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {
	private Dialog dialog;
	
	public DialogDismissClickListener(WeShopOrderSubmitView submitView, Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
