/*
 * Hides the ad container with a one-second fade from full to zero opacity, then counts down the
 * start latch so the waiting AdvRunnable thread can post the start URL.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3218557.PhoneGap;

public final class AdvFadeOutRunnable implements Runnable
{    
	private PhoneGap activity;

	public AdvFadeOutRunnable(PhoneGap activity)
	{        
	    this.activity = activity;    
	} 
	
    @Override   
    public final void run() 
    { 
    	AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f); 
    	alphaAnimation .setDuration(1000); 
    	activity.adContainer.startAnimation(alphaAnimation); 
    	activity.adContainer.setVisibility(View.GONE); 
    	PhoneGap.startLatch().countDown();	                    
    } 
}
