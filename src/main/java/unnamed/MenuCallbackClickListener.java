/*
 * Used by the refresh cell of the menu grid, which calls the menu bar's refresh listener when one
 * is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.BaseMenuBar;

final class MenuCallbackClickListener implements View.OnClickListener {

	private MenuAdapter adapter;

	MenuCallbackClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// With no listener registered, the tap does nothing.
		if(BaseMenuBar.getRefreshListener(adapter.menuBar)!=null){
			BaseMenuBar.getRefreshListener(adapter.menuBar).onRefresh();
		}
	}
}
