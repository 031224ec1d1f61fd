/*
 * Last splash step, posted after startLatch is released: opens the launching intent's url extra
 * through PhoneGap.openUrl; getStringExtra gives null when the extra is absent.
 */
package unnamed;

import cn.ralrotra.client3218557.PhoneGap;

final class StartUrlRunnable implements Runnable
{     
	private AdvRunnable parent;               

	StartUrlRunnable(AdvRunnable parent) 
	{            
		this.parent = parent;        
	}        
	
	@Override
	public final void run() 
	{                
		String url = parent.activity.getIntent().getStringExtra("url");
		PhoneGap.openUrl(parent.activity, url);
	}                
}
