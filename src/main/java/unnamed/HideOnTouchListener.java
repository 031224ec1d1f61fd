package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.main;

public final class HideOnTouchListener implements View.OnTouchListener {

	private main activity;
	
	public HideOnTouchListener (main activity) {
		this.activity = activity;
	}
    /**
     * Removes the pending hide callback before hiding. Returns true so the touch is consumed,
     * unless the splash is clickable (click type 0): then the touch goes on to its click.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideRunnable(activity));
    	main.getSplashView(activity).setVisibility(View.GONE);
    	return !v.isClickable();
    }
}
