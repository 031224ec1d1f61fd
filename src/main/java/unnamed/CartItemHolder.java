/*
 * Holds the views of one cart row. Only the fields of the layout that was inflated are set and the
 * rest stay null, which lets the adapter tell which layout a recycled row holds.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartItemHolder {
	TextView nameText;
	TextView priceText;
	EditText quantityEdit;
	TextView quantityText;
	TextView specText;
	TextView hintText;
	TextView subtotalText;
	TextView discountText;
	TextView tagText;
	LinearLayout promoLayout;
	RelativeLayout discountLayout;
	TextView promoText;
	RelativeLayout extraLayout;
	TextView extraText;

	CartItemHolder(WeShopOrderCartView cartView) {
		super();
	}
}
