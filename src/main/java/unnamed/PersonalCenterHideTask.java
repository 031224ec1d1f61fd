/*
 * Hides the personal center's loading view when run, typically posted to a UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterHideTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
	}
}
