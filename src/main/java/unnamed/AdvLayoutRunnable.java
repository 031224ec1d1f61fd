/*
 * Builds the splash ad screen on the handler thread: it installs the main content view, makes a
 * full-screen, centred container coloured from adConfig, and for ad types 0 and 1 adds an icon
 * view and starts AdvIconLoadTask on adConfig.imageUrl. Any other type adds nothing and releases
 * the ad latch at once.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.PhoneGap;

final class AdvLayoutRunnable implements Runnable
{
	final AdvRunnable task;

	AdvLayoutRunnable(AdvRunnable task) 
	{            
		this.task = task;       
	}        

	@Override    
	public final void run()
	{
		task.activity.setContentView(PhoneGap.createContentView(task.activity));

		task.activity.adContainer = new LinearLayout(task.activity);
		task.activity.adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		task.activity.adContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		task.activity.adContainer.setOrientation(LinearLayout.VERTICAL);
		task.activity.adContainer.setBackgroundColor(task.activity.adConfig.backgroundColor);

		// A touch anywhere on the container dismisses the ad only when adConfig.closeOnTouch is
		// set; otherwise the tap listener or the hide runnable must do it.
		if (task.activity.adConfig.closeOnTouch) {
			task.activity.adContainer.setOnTouchListener(new AdvTouchListener(this));
		}

		switch (task.activity.adConfig.type) {
		case 0:
		case 1:
			task.activity.adIcon = new ImageView(task.activity);
			task.activity.adIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			task.activity.adContainer.addView(task.activity.adIcon);

			// The container goes onto the root view on top of the content view installed above.
			PhoneGap.getRootView(task.activity).addView(task.activity.adContainer);

			// and load icon
			AdvIconLoadTask iconLoadTask = new AdvIconLoadTask(task.activity,
					task.activity, task.activity.adIcon, task.activity.adConfig.clickItems);
			iconLoadTask.execute(new String[] { task.activity.adConfig.imageUrl });                        		
			break;
		default:
			// Without this countdown, AdvRunnable's background thread would block forever on
			// advLatch().await().
			PhoneGap.advLatch().countDown();
			break;
		}
	}
}
