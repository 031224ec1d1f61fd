/*
 * Fades the activity's splash view from opaque to clear over one second and removes it from the
 * layout. The view is looked up through main.getSplashView each time it is used.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3218557.main;

public final class SplashFadeOutRunnable implements Runnable {

	private main activity;
	
	public SplashFadeOutRunnable (main activity) {
		this.activity = activity;
	}
    public final void run() {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(1000);
            // Visibility is set to GONE straight after the one-second fade from opaque to
            // transparent starts.
            main.getSplashView(activity).startAnimation(animation);
            main.getSplashView(activity).setVisibility(View.GONE);
    }

}
