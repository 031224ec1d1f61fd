/*
 * Routes the same shop contact action as ContactClickListener when tapped, and likewise does
 * nothing while the network is not connected.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopDetailPageView;

public final class MessageClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public MessageClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (Md5Util.isNetworkConnected(WeShopDetailPageView.getActivity(view)))
			ActionRouter.route(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.contactAction, null);
	}
}
