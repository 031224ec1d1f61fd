/*
 * Keeps only the file's URL, and on confirm starts an ACTION_VIEW intent for it from the dialog's
 * context, so whichever app handles that URL takes over.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Confirms a download: the system downloads the file. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
