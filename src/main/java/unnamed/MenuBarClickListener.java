/*
 * Forwards a tap to the menu bar's toggleMenu call.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	
	private BaseMenuBar menuBar;
	
	public MenuBarClickListener(BaseMenuBar menuBar){
		this.menuBar = menuBar;
	}

	@Override
	public final void onClick(View view) {

		menuBar.toggleMenu();

	}
}
