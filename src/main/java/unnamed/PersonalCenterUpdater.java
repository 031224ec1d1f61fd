/*
 * Runs on the UI handler after a successful home page visit. It marks the user info loaded, raises
 * the activity count and shows it after its label, and sets the hint text. A count of 4 becomes 5,
 * shown as the label, a space, then 5.
 */
package unnamed;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
	private PersonalCenterLoader loader;
	private ImageResult result;
	
	PersonalCenterUpdater(PersonalCenterLoader loader, ImageResult result) {
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopPersonalCenterView.getUserInfo(this.loader.view).loaded = true;
		// The count goes up first, so the label shows what is stored.
		WeShopPersonalCenterView.getCountView(this.loader.view).setText(WeShopPersonalCenterView.getHostActivity(this.loader.view).getResources().getString(R.string.personalcenter_activities) + " " + 
				++WeShopPersonalCenterView.getUserInfo(this.loader.view).count);
		WeShopPersonalCenterView.getHintView(this.loader.view).setText(WeShopPersonalCenterView.getHostActivity(this.loader.view).getResources().getString(R.string.personalcenter_hints));
		
		// A null detail keeps the one already stored.
		if (this.result.detail != null)
			WeShopPersonalCenterView.getUserInfo(this.loader.view).detail = this.result.detail;
	}
}
