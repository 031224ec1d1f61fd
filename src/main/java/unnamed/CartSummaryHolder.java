/*
 * Holds the label view of one coupon summary row.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartSummaryHolder {
	TextView labelView;

	CartSummaryHolder(WeShopOrderCartView cartView) {
		super();
	}
}
