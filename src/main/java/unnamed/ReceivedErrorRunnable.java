package unnamed;

import android.widget.Toast;

/** A web page failed to load: a long toast with the error. */
final class ReceivedErrorRunnable implements Runnable {
	private InnerWebViewClient client;
	private String description;

	ReceivedErrorRunnable(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(client.view.context, client.view.context.getString(2131165263) + ": " + description,
				Toast.LENGTH_LONG).show();
	}
}
