/*
 * Tracks the menu bar's show animation. The animating flag is set while it plays, and only when it
 * ends is the menu marked shown and the flag cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3218557.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements Animation.AnimationListener {

	private BaseMenuBar menuBar;
	
	public MenuBarShowAnimationListener(BaseMenuBar menuBar){
		this.menuBar = menuBar; 
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

}
