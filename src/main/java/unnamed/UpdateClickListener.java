/*
 * Each click starts a new thread running UpdateCheckRunnable, so quick repeated clicks start
 * checks side by side.
 */
package unnamed;

import android.view.View;

/** The "update" entry: checks the backend for a new version off the UI thread. */
final class UpdateClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	UpdateClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
