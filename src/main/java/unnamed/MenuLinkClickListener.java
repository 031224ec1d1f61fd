/*
 * Closes the menu, then starts an ACTION_VIEW intent with the url of the bar's item under 105, so
 * the system chooses the app that opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3218557.view.BaseMenuBar;

/** The menu bar's link cell: closes the menu and opens the cell's url in the browser. */
final class MenuLinkClickListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuLinkClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.menuBar.toggleMenu();
		adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(BaseMenuBar.getItem(adapter.menuBar, 105).url)));
	}
}
