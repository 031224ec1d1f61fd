/*
 * Dismisses the splash ad on any touch of its container: it cancels the scheduled hide, hides the
 * container and counts down the start latch. Returning true consumes the event, so the touch goes
 * no further.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.PhoneGap;

final class AdvTouchListener implements View.OnTouchListener 
{                	
	private AdvLayoutRunnable parent;

	AdvTouchListener(AdvLayoutRunnable parent) 
	{            
		this.parent = parent;        
	}        
	
	@Override                    
	public final boolean onTouch(View v, MotionEvent event) {
		parent.task.activity.handler.removeCallbacks(PhoneGap.getHideRunnable(parent.task.activity));
		parent.task.activity.adContainer.setVisibility(View.GONE);
		PhoneGap.startLatch().countDown();
		return true;                        	                        	
	}
}
