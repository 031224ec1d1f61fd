/*
 * Hides the HTML mode activity's icon view with a fade animation and then sets it to GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3218557.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {
	private HtmlModeActivity activity;

	public FadeOutRunnable(HtmlModeActivity htmlModeActivity) {
		activity = htmlModeActivity;
	}

	@Override
	public final void run() {
		// Opacity runs from 1 (opaque) to 0 (transparent) over 1000 ms.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(1000);
		HtmlModeActivity.getIconView(activity).startAnimation(
				alphaAnimation);
		HtmlModeActivity.getIconView(activity).setVisibility(
				View.GONE);
	}
}
