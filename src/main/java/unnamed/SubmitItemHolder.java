/*
 * Holds the title view of one coupon row in the submit list.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

public final class SubmitItemHolder {
	TextView titleView;

	SubmitItemHolder(WeShopOrderSubmitView submitView) {
		super();
	}
}
