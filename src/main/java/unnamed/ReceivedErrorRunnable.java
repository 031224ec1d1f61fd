/*
 * Joins the web_load_error string, ": " and the error description into one long toast on the web
 * view's context.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.R;

/** A web page failed to load: a long toast with the error. */
final class ReceivedErrorRunnable implements Runnable {
	private InnerWebViewClient client;
	private String description;

	ReceivedErrorRunnable(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(client.view.context, client.view.context.getString(R.string.web_load_error) + ": " + description,
				Toast.LENGTH_LONG).show();
	}
}
