/*
 * Opens the second of the detail page's shop items by passing its action to ActionRouter.route
 * with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class SecondShopItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public SecondShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Routes the second shop item's action. shopItems must hold at least two entries or get(1)
		// throws.
		ActionRouter.route(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shopItems.get(1).action, null);
	}
}
