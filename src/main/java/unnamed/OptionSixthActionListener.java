/*
 * Returns to main. CLEAR_TOP removes the activities above an existing main, and SINGLE_TOP reuses
 * that instance instead of creating another; the current activity then finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.main;

/** The "home" entry: back to the launcher's screen. */
final class OptionSixthActionListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionSixthActionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
		adapter.activity.finish();
	}
}
