/*
 * Drives the splash ad from a background thread with two latches. It checks whether the ad
 * interval has passed and, if so, posts AdvLayoutRunnable to build the ad. It then waits on
 * advLatch, schedules the auto-hide and stores the show time when shouldShowAdv allows, and waits
 * on startLatch before posting StartUrlRunnable. run() blocks on both latches, so it must not run
 * on the thread that drains activity.handler, or the posted steps that release the latches could
 * never run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3218557.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvRunnable implements Runnable
{  
	final PhoneGap activity;
	
	public AdvRunnable(PhoneGap activity) 
	{            
		this.activity = activity;       
	}        

	@Override    
	public final void run()
	{

		SimpleDateFormat sdfTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowDate = new Date();
		SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		// The preferences helper is installed before the interval check reads LastAdvPopupDate
		// through getPrefs.
		PhoneGap.setPrefs(activity, new PrefsHelper(sp));
		
        try {
            if (activity.adConfig != null) {
            	// check if it meets interval
                Date advPopupDate = sdfTimeFormat.parse(PhoneGap.getPrefs(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                // Example: last shown at 10:00 with intervalMinutes 30 gives 10:30, and the ad is
                // laid out only if now is after that; the 1900 default lets a first run pass.
                advPopupDate.setTime(advPopupDate.getTime() + activity.adConfig.intervalMinutes*1000*60);
                if (advPopupDate.before(nowDate)) {
                	activity.handler.post(new AdvLayoutRunnable(this));
                } else {	                       	
                	// Each path that skips the layout counts advLatch down itself so the await
                	// below returns.
                	PhoneGap.advLatch().countDown();
                }
            } else {
            	PhoneGap.advLatch().countDown();	                       
            } 
            
            PhoneGap.advLatch().await();
            if (PhoneGap.shouldShowAdv(activity)) {
            	activity.handler.post(new AdvDelayedRunnable(this));

            	// persist new date so that the dialog won't be displayed again for a duration
            	PhoneGap.getPrefs(activity).putString("LastAdvPopupDate", sdfTimeFormat.format(nowDate));
            } else {	                       	
            	// With no ad on screen no dismissal can release startLatch, so it is counted down
            	// here instead.
            	PhoneGap.startLatch().countDown();	                       	
            }
            // Posted in both branches, so showAdv always runs after the latch wait.
            activity.handler.post(new AdvShowRunnable(this));
            
            // Returns once the ad is dismissed by tap, touch or the hide runnable, or at once when
            // no ad was shown.
            PhoneGap.startLatch().await();
            activity.handler.post(new StartUrlRunnable(this));
        } catch (Exception e) {
        	e.printStackTrace();
        } 
		
	}
}
