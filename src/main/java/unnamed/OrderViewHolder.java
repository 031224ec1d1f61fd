/*
 * Holds the eight child views of one order row, so MyOrderAdapter can rebind a recycled row
 * without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopMyOrderView;

public final class OrderViewHolder {
	TextView titleView;
	ImageView imageView;
	TextView statusView;
	TextView subtitleView;
	TextView timeView;
	TextView countView;
	TextView firstActionView;
	TextView secondActionView;
	OrderViewHolder(WeShopMyOrderView view) {
	}
}
