/*
 * Each cell gets its own instance holding that cell's ActionItem; a click closes the menu first
 * and then routes the adapter's activity to that item.
 */
package unnamed;

import android.view.View;

/** Any other menu bar cell: closes the menu and opens the cell's action. */
final class MenuItemClickListener implements View.OnClickListener {
	private MenuAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(MenuAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		adapter.menuBar.toggleMenu();
		ActionRouter.route(adapter.activity, item, null);
	}
}
