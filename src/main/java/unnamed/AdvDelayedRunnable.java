/*
 * Runs on the activity handler once the ad is to be shown, and schedules the hide runnable to fire
 * adConfig.displayDelay milliseconds later.
 */
package unnamed;

import cn.ralrotra.client3218557.PhoneGap;

final class AdvDelayedRunnable implements Runnable 
{            
	private AdvRunnable parent;

	AdvDelayedRunnable(AdvRunnable parent) 
	{            
		this.parent = parent;        
	}        
             
	@Override        
	public final void run() 
	{
		parent.activity.handler.postDelayed(PhoneGap.getHideRunnable(parent.activity), parent.activity.adConfig.displayDelay);
	}
}
