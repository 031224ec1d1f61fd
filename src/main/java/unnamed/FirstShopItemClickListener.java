/*
 * Opens the first shop item of a shop detail page: on click it takes the page's activity and
 * detail, and passes that item's action to ActionRouter with no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class FirstShopItemClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public FirstShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Routes the first shop item's action. shopItems must hold at least one entry or get(0)
		// throws.
		ActionRouter.route(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shopItems.get(0).action, null);
	}
}
