/*
 * Dialog button handler that only dismisses the dialog; the list view given to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopCommentListView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener(WeShopCommentListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
