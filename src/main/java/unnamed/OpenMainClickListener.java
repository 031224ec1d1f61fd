/*
 * Home entry click that returns to the main activity. CLEAR_TOP with SINGLE_TOP finishes the
 * activities above an existing main instance and reuses it instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.main;

final class OpenMainClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	OpenMainClickListener(ImageListAdapter imageListAdapter) {
		adapter = imageListAdapter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
