/*
 * Lets the user drag a view vertically inside the HTML mode activity while the back button follows
 * at the same height. A touch that never passes the move threshold acts as a tap that restores the
 * toolbar. The drag state (last raw Y, moved, touching) lives on the activity and is shared with
 * HtmlTouchListener, which uses the same fields. Every event returns false, so the view still
 * handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;

final class HtmlDragTouchListener implements View.OnTouchListener {
	private HtmlModeInitTask owner;

	HtmlDragTouchListener(HtmlModeInitTask htmlModeInitTask) {
		owner = htmlModeInitTask;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	// The start point is stored in screen (raw) coordinates, so moving the view itself
	        	// doesn't distort later offsets.
	        	HtmlModeActivity.setLastY(owner.loader.activity, (int) event.getRawY());
	        	HtmlModeActivity.setMoved(owner.loader.activity, false);
	        	HtmlModeActivity.setTouching(owner.loader.activity, true);
	            break;
	        case MotionEvent.ACTION_MOVE:
	            // Example: a last Y of 400 and a current raw Y of 430 give dy 30, so top and
	            // bottom both shift down by 30.
	            int dy = (int) event.getRawY() - HtmlModeActivity.getLastY(owner.loader.activity);
	            int left = v.getLeft();
	            int top = v.getTop();
	            int right = v.getRight();
	            int bottom = v.getBottom();
	            int srcLeft = HtmlModeActivity.getBackButton(owner.loader.activity).getLeft();
	            int srcRight = HtmlModeActivity.getBackButton(owner.loader.activity).getRight();
	            
	            top += dy;
	            bottom += dy;
	            
	            // Top and bottom both shift by dy, so this test is in effect |dy| > 5; smaller
	            // moves are ignored as jitter and don't mark the touch as moved.
	            if (HtmlModeActivity.isTouching(owner.loader.activity) && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v.getBottom()) > 5)) {
	                // Clamp to the container while keeping the height. Example: with height 100
	                // and a container of 800, a proposed top of 750 gives bottom 850, which is
	                // pinned to 800 with top 700.
	                if (top < 0) { 
	                	top = 0; 
	                	bottom = top + v.getHeight(); 
	                }
	                if (bottom > HtmlModeActivity.getContainerHeight(owner.loader.activity)) {
	                	bottom = HtmlModeActivity.getContainerHeight(owner.loader.activity);
	                	top = bottom - v.getHeight();
	                }
	                
	                v.layout(left, top, right, bottom);
	                // The back button keeps its own left and right edges but takes the dragged
	                // view's top and bottom, so the two stay aligned.
	                HtmlModeActivity.getBackButton(owner.loader.activity).layout(srcLeft, top, srcRight, bottom);
	                // Last Y changes only after an accepted move, so small moves add up until they
	                // pass the threshold.
	                HtmlModeActivity.setLastY(owner.loader.activity, (int) event.getRawY());
	                HtmlModeActivity.setMoved(owner.loader.activity, true);
	            }
	            break;
	        case MotionEvent.ACTION_UP:
	        	// The toolbar is shown and both floating buttons hidden only for a tap and only
	        	// while the toolbar isn't already visible.
	        	if (!HtmlModeActivity.isMoved(owner.loader.activity) && HtmlModeActivity.getToolbarView(owner.loader.activity).getVisibility() != View.VISIBLE) {
					HtmlModeActivity.getToolbarView(owner.loader.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getBackButton(owner.loader.activity).setVisibility(View.GONE);
					HtmlModeActivity.getToggleButton(owner.loader.activity).setVisibility(View.GONE);
				}
	        	HtmlModeActivity.setTouching(owner.loader.activity, false);
	            break;
	    }
	    return false;
	}	
}
