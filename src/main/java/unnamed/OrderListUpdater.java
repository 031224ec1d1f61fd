/*
 * Applies a loaded page of orders to the my-orders view. It hides the loading footer and appends
 * every order of the last result to the view's order list. It then refreshes the existing adapter,
 * or for the first page creates a MyOrderAdapter and attaches it to the list view. The loading
 * flag is cleared at the end, even when the page was empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopMyOrderView;

import java.util.ArrayList;
import java.util.Iterator;

public final class OrderListUpdater implements Runnable {
	private WeShopMyOrderView view;
	
	public OrderListUpdater(WeShopMyOrderView view) {
		this.view = view;
	}

	public final void run() {
		WeShopMyOrderView.getLoadingFooter(this.view).setVisibility(View.GONE);

		// An empty page leaves the list and adapter untouched, so an empty first page creates no
		// adapter here.
		if (WeShopMyOrderView.getOrderResult(this.view).orders.size() > 0) {
			Iterator<OrderGroup> localIterator = WeShopMyOrderView.getOrderResult(this.view).orders.iterator();

			while( localIterator.hasNext()){
				OrderGroup orderGroup = localIterator.next();
				WeShopMyOrderView.getOrders(this.view).add(orderGroup);
			}

			// later pages refresh the existing adapter, the first page creates it
			if (WeShopMyOrderView.getPageIndex(this.view) > 1) {
				// The adapter gets the view's list, which already holds every page appended so
				// far.
				WeShopMyOrderView.getAdapter(this.view).items = WeShopMyOrderView.getOrders(this.view);
				WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();

			} else {
				BaseActivity activity = WeShopMyOrderView.getActivity(this.view);
				AdapterOptions options = WeShopMyOrderView.getAdapterOptions(this.view);
				ArrayList<OrderGroup> items = WeShopMyOrderView.getOrders(this.view);

				WeShopMyOrderView.setAdapter(this.view, new MyOrderAdapter(this.view, activity, options, items));

				WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getAdapter(this.view));
			}
		}
		WeShopMyOrderView.setLoading(this.view, false);
	}
}
