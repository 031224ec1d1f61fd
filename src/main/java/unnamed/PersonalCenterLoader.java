/*
 * Visits the home page for the user's account id and, on success, posts an updater with the result
 * to the UI handler. A failed status leaves the view unchanged. An exception is only printed.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterLoader(WeShopPersonalCenterView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ImageResult result = ApiClient.visitHomePage(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getUserInfo
					(this.view).account.id);
			if (result.status.success)
				WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterUpdater(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
