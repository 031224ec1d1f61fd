/*
 * Button listener of a page's alert: a click dismisses the dialog, and the client argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.MyWebChromeClient;

/** Closes a page's alert. */
final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	JsAlertDismissListener(MyWebChromeClient client) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
