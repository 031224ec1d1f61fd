/*
 * Opens the third of the detail page's shop items by passing its action to ActionRouter.route with
 * the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class ThirdShopItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ThirdShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Routes the third shop item's action. shopItems must hold at least three entries or
		// get(2) throws.
		ActionRouter.route(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shopItems.get(2).action, null);
	}
}
