/*
 * Only dismisses the dialog; the download listener passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** Declines a download. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(DownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
