/*
 * Posted by AdvRunnable so that PhoneGap.showAdv runs on the activity handler after the ad
 * decision.
 */
package unnamed;

import cn.ralrotra.client3218557.PhoneGap;

final class AdvShowRunnable implements Runnable
{         
	private AdvRunnable parent;               

	AdvShowRunnable(AdvRunnable parent) 
	{            
		this.parent = parent;        
	}        

	@Override
	public final void run()
	{                    
		PhoneGap.showAdv(parent.activity);
	}
}
