/*
 * Clears the activity's touching flag through the touch listener's owner and loader, then
 * dismisses the dialog, leaving the HTML mode screen as it was.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.HtmlModeActivity;

/** Stays in HTML mode: the touch on the menu button is over. */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	private HtmlTouchListener touchListener;

	DialogCancelListener(HtmlTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		HtmlModeActivity.setTouching(touchListener.owner.loader.activity, false);
		dialog.dismiss();
	}
}
