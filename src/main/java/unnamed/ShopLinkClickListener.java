/*
 * Opens the shop page through action 200010, passing the detail's shop id as the shopId parameter,
 * e.g. id 7 gives "&shopId=7".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class ShopLinkClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopLinkClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200010;
		action.actionParam = ("&shopId=" + WeShopDetailPageView.getDetail(view).shop.shopId);
		ActionRouter.route(WeShopDetailPageView.getActivity(view), action, null);
	}
}
