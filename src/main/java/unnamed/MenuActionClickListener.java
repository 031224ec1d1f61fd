/*
 * Closes the menu bar, then routes the activity to the item the bar holds under 101. The item is
 * looked up when the click happens, not when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.BaseMenuBar;

/** The menu bar's action cell: closes the menu and opens the cell's action. */
final class MenuActionClickListener implements View.OnClickListener {
	private MenuAdapter adapter;

	MenuActionClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.menuBar.toggleMenu();
		ActionRouter.route(adapter.activity, BaseMenuBar.getItem(adapter.menuBar, 101), null);
	}
}
