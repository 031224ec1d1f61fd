/*
 * Builds and shows, on the thread it is posted to, a dialog with the exception's message. Retry
 * shows the view's progress dialog again and starts view.loadContent on a new thread; finish
 * closes the view's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ContentShowView;

/** Shows a content load's exception, with retry and finish. */
final class ContentLoadErrorRunnable implements Runnable {
	private ContentLoadRunnable loader;
	private Exception error;

	ContentLoadErrorRunnable(ContentLoadRunnable loader, Exception e) {
		this.loader = loader;
		this.error = e;
	}

	public final void run() {
		final ContentShowView view = loader.view;
		// getMessage can return null, and then the dialog shows no message text.
		new AlertDialog.Builder(view.context).setIcon(R.drawable.ic_launcher).setTitle(R.string.default_web_dialog_title)
				.setMessage(error.getMessage()).setPositiveButton(R.string.default_dialog_retry,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								view.progressDialog.show();
								new Thread(view.loadContent).start();
							}
						}).setNegativeButton(R.string.default_dialog_finish, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								view.context.finish();
							}
						}).show();
	}
}
