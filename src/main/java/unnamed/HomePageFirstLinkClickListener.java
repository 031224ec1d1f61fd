/*
 * Opens a home page through action 200009, passing the shop's first link uid as the hpUid
 * parameter, e.g. uid 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class HomePageFirstLinkClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public HomePageFirstLinkClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		action.actionParam = ("&hpUid=" + WeShopDetailPageView.getDetail(view).shop.firstLinkUid);
		ActionRouter.route(WeShopDetailPageView.getActivity(view), action, null);
	}
}
