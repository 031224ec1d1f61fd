/*
 * Handles a tap on the loaded ad icon: it routes the first click action through ActionRouter,
 * cancels the pending auto-hide, hides the ad container and counts down the start latch so launch
 * can go on.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.PhoneGap;

final class AdvClickListener implements View.OnClickListener
{
	private AdvIconLoadTask parent;

	AdvClickListener(AdvIconLoadTask parent) 
	{            
		this.parent = parent;        
	}        

	@Override
	public final void onClick(View v)
	{                        		

		if (parent.items.size() > 0) 
		{
			ActionRouter.route(parent.activity, (ActionItem) parent.items.get(0), null);

			// removeCallbacks matches by instance, so this cancels the hide only if
			// getHideRunnable returns the same object that AdvDelayedRunnable posted.
			parent.activity.handler.removeCallbacks(PhoneGap.getHideRunnable(parent.activity));
			parent.activity.adContainer.setVisibility(View.GONE);   
			PhoneGap.startLatch().countDown();
		}
	}                        	
}
