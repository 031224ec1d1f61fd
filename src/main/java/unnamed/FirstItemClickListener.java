/*
 * Clicking the splash routes the first item in the splash task's list, cancels the pending hide
 * callback and hides the splash view. With an empty list, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.main;

final class FirstItemClickListener implements View.OnClickListener {
	
	private SplashIconLoadTask owner;
	
	FirstItemClickListener(SplashIconLoadTask task) {
        owner = task;
   }
	  public final void onClick(View v) {
     	 if (owner.items.size()>0) {
      		ActionItem item = (ActionItem)owner.items.get(0);
                ActionRouter.route(owner.activity, item, null);
            main.getHandler().removeCallbacks(main.getHideRunnable(owner.activity));
          	main.getSplashView(owner.activity).setVisibility(View.GONE);
     	 }
	  }
 }
