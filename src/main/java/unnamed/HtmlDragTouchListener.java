package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;

/**
 * Same drag as the other listener, but the back button follows; a tap reveals the toolbar and
 * hides both floating buttons.
 */
final class HtmlDragTouchListener implements View.OnTouchListener {
	private HtmlModeInitTask owner;

	HtmlDragTouchListener(HtmlModeInitTask htmlModeInitTask) {
		owner = htmlModeInitTask;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
	        	HtmlModeActivity.setMoved(owner.host.activity, false);
	        	HtmlModeActivity.setTouching(owner.host.activity, true);
	            break;
	        case MotionEvent.ACTION_MOVE:
	            int dy = (int) event.getRawY() - HtmlModeActivity.getLastY(owner.host.activity);
	            int left = v.getLeft();
	            int top = v.getTop();
	            int right = v.getRight();
	            int bottom = v.getBottom();
	            int srcLeft = HtmlModeActivity.getBackButton(owner.host.activity).getLeft();
	            int srcRight = HtmlModeActivity.getBackButton(owner.host.activity).getRight();
	            
	            top += dy;
	            bottom += dy;
	            
	            // Moves under 5 px are ignored and lastY stays put, so small steps accumulate.
	            if (HtmlModeActivity.isTouching(owner.host.activity) && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
	                if (top < 0) { 
	                	top = 0; 
	                	bottom = top + v.getHeight(); 
	                }
	                // Example: a container of 800, a height of 100 and a bottom of 850 clamp to
	                // bottom 800 and top 700.
	                if (bottom > HtmlModeActivity.getContainerHeight(owner.host.activity)) {
	                	bottom = HtmlModeActivity.getContainerHeight(owner.host.activity);
	                	top = bottom - v.getHeight();
	                }
	                
	                v.layout(left, top, right, bottom);
	                HtmlModeActivity.getBackButton(owner.host.activity).layout(srcLeft, top, srcRight, bottom);
	                HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
	            }
	            break;
	        case MotionEvent.ACTION_UP:
	        	// The toolbar is shown only on a tap, and only when it is not already visible.
	        	if (!HtmlModeActivity.isMoved(owner.host.activity) && HtmlModeActivity.getToolbarView(owner.host.activity).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getToolbarView(owner.host.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getBackButton(owner.host.activity).setVisibility(View.GONE);
					HtmlModeActivity.getToggleButton(owner.host.activity).setVisibility(View.GONE);
				}
	        	// Touching is cleared on every up event.
	        	HtmlModeActivity.setTouching(owner.host.activity, false);
	            break;
	    }
	    return false;
	}	
}
