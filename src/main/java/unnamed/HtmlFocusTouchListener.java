/*
 * Touch listener for the HTML mode web view. When autoHideToolbar is set, any touch on a visible
 * toolbar hides it and shows the floating back and toggle buttons. Down and up events also give
 * the view focus if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	private HtmlModeInitTask owner;

	HtmlFocusTouchListener(HtmlModeInitTask htmlModeInitTask) {
		owner = htmlModeInitTask;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(owner.loader.activity.config.autoHideToolbar && HtmlModeActivity.getToolbarView(owner.loader.activity).getVisibility() == View.VISIBLE) {
			HtmlModeActivity.getToolbarView(owner.loader.activity).setVisibility(View.GONE);
			HtmlModeActivity.getBackButton(owner.loader.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getToggleButton(owner.loader.activity).setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				break;
		}
		// Returns false so the view still handles the event itself.
		return false;
	}
}
