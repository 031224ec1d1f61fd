/*
 * Handles dragging and tapping for a floating view in HTML mode. Dragging moves it vertically with
 * the toggle button following at the same height. A tap without movement makes the web view go
 * back, or asks whether to exit when there is no history. It shares the last Y, moved and touching
 * fields on the activity with HtmlDragTouchListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;
import cn.ralrotra.client3218557.R;

final class HtmlTouchListener implements View.OnTouchListener {
	/**
	 * Package-visible so ExitConfirmClickListener can reach the activity through it.
	 */
	final HtmlModeInitTask owner;

	HtmlTouchListener(HtmlModeInitTask htmlModeInitTask) {
		owner = htmlModeInitTask;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	HtmlModeActivity.setLastY(owner.loader.activity, (int) event.getRawY());
	        	HtmlModeActivity.setTouching(owner.loader.activity, true);
	        	HtmlModeActivity.setMoved(owner.loader.activity, false);
	            break;
	        case MotionEvent.ACTION_MOVE:
	            // Uses the same drag logic as the other drag listener: dy comes from the last
	            // accepted raw Y, moves must exceed 5 pixels, and the view is clamped between 0
	            // and the container height.
	            int dy = (int) event.getRawY() - HtmlModeActivity.getLastY(owner.loader.activity);
	            int left = v.getLeft();
	            int top = v.getTop();
	            int right = v.getRight();
	            int bottom = v.getBottom();
	            int srcLeft = HtmlModeActivity.getToggleButton(owner.loader.activity).getLeft();
	            int srcRight = HtmlModeActivity.getToggleButton(owner.loader.activity).getRight();
	            
	            top += dy;
	            bottom += dy;
	            
	            if (HtmlModeActivity.isTouching(owner.loader.activity) && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
	                if (top < 0) { 
	                	top = 0; 
	                	bottom = top + v.getHeight(); 
	                }
	                if (bottom > HtmlModeActivity.getContainerHeight(owner.loader.activity)) {
	                	bottom = HtmlModeActivity.getContainerHeight(owner.loader.activity);
	                	top = bottom - v.getHeight();
	                }
	                
	                v.layout(left, top, right, bottom);
	                // The toggle button keeps its own left and right edges but takes the dragged
	                // view's top and bottom.
	                HtmlModeActivity.getToggleButton(owner.loader.activity).layout(srcLeft, top, srcRight, bottom);
	                HtmlModeActivity.setLastY(owner.loader.activity, (int) event.getRawY());
	                HtmlModeActivity.setMoved(owner.loader.activity, true);
	            }
	            break;
	        case MotionEvent.ACTION_UP:
	        	// A touch that never passed the move threshold counts as a tap.
	        	if (!HtmlModeActivity.isMoved(owner.loader.activity)) {
					if (owner.loader.activity.webView.canGoBack()) {
						owner.loader.activity.webView.goBack();
						// Returning true consumes the up event once the web view has gone back.
						return true;
					} else {
						// With no back history, the user confirms before leaving. The positive
						// button ends the whole process.
						new AlertDialog.Builder(owner.loader.activity)
									   .setIcon(R.drawable.alert_dialog_icon)
									   .setTitle(R.string.default_web_dialog_title)
									   .setMessage(R.string.exit_confirm)
									   .setPositiveButton(R.string.default_web_dialog_ok, new ExitConfirmClickListener(this))
									   .setNegativeButton(R.string.default_web_dialog_cancel, new DialogCancelListener(this))
									   .show();						
					}
				} else {
					// After a drag the touching flag is cleared. After a tap it stays set until
					// the next down event sets it again.
					HtmlModeActivity.setTouching(owner.loader.activity, false);
				}
	            break;
	    }
	    return false;
	}
}
