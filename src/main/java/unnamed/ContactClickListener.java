/*
 * When tapped with the network connected, routes the shop's contact action from the detail page;
 * with no network the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class ContactClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ContactClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (Md5Util.isNetworkConnected(WeShopDetailPageView.getActivity(view)))
			ActionRouter.route(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.contactAction, null);
	}
}
