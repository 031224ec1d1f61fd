/*
 * Dialog button handler that only dismisses the dialog; the activity passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.WeShopPayActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  	public DismissClickListener(WeShopPayActivity activity) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); // 关闭AlertDialog
	}
}
