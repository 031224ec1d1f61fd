/*
 * Reports a failed full-list load. It marks the list view as failed, hides its footer and opens a
 * dialog with the exception's message. The retry button reloads the same view, and the other
 * button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.CListFullView;

/** Shows a list load's exception, with retry. */
final class ListFullErrorRunnable implements Runnable {
	private ListFullLoadRunnable loader;
	private Exception error;

	ListFullErrorRunnable(ListFullLoadRunnable loader, Exception e) {
		this.loader = loader;
		this.error = e;
	}

	public final void run() {
		// The view is read once into a final local so the retry listener below can reach it when
		// the button is pressed.
		final CListFullView view = loader.listView;
		// The error flag is set before the dialog opens, so it is already set by the time the user
		// can press retry.
		CListFullView.setLoadError(view, true);
		CListFullView.getFooterView(view).setVisibility(View.GONE);
		// The negative button has a null listener, so it only closes the dialog; getMessage() can
		// be null for some exceptions, and then no message text is shown.
		new AlertDialog.Builder(CListFullView.getHostActivity(view)).setTitle(R.string.default_web_dialog_title)
				.setMessage(error.getMessage()).setPositiveButton(R.string.default_dialog_retry,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								CListFullView.reload(view);
							}
						}).setNegativeButton(R.string.default_web_dialog_known, null).show();
	}
}
