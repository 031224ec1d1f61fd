/*
 * Switches the activity between its loading indicator and its load-error view. The state "hide"
 * shows the error and hides the indicator, and any other state does the reverse.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.main;

public final class ToggleViewsRunnable implements Runnable {

	private main activity;
	private Object state;
	
	public ToggleViewsRunnable (main activity, Object state) {
		this.activity = activity;
		this.state = state;
	}
	public final void run() {
		// The state is compared through its toString, so a null state throws here.
		if ("hide".equals(state.toString())) {
			activity.findViewById(R.id.loading).setVisibility(View.GONE);
			activity.findViewById(R.id.loadError).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.loadError).setVisibility(View.GONE);
		}
	}
}
