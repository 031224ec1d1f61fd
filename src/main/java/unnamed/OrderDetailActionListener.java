/*
 * On click, hands the stored action and the page's host activity to ActionRouter.route, with null
 * as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

public final class OrderDetailActionListener implements View.OnClickListener {
	private ActionItem item;
	private WeShopOrderDetailPage page;

	public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionRouter.route(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
	}
}
