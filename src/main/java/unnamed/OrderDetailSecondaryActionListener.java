package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderDetailPage;

public final class OrderDetailSecondaryActionListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;

	public OrderDetailSecondaryActionListener(WeShopOrderDetailPage page) {
		super();
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		((ActionItem) WeShopOrderDetailPage.getDetail(this.page).actions.get(1)).confirmed = true;
		// Marks the second action confirmed before dispatch, and the change stays on the
		// stored item. The detail needs at least two actions, or get(1) throws.
		ActionRouter.route(WeShopOrderDetailPage.getHostActivity(this.page),
				(ActionItem) WeShopOrderDetailPage.getDetail(this.page).actions.get(1), null);
	}
}
