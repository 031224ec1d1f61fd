/*
 * Used by the home cell, which closes the menu and returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.main;

final class MenuHomeClickListener implements View.OnClickListener {

	private MenuAdapter adapter;

	MenuHomeClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {

		adapter.menuBar.toggleMenu();
		Intent intent = new Intent(adapter.activity, main.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing main activity and drops the
		// activities above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);

	}
}
