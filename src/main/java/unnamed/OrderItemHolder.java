/*
 * Holds one goods row's image view and seven text views as package-visible fields for direct
 * assignment.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of an order's detail. */
final class OrderItemHolder {
	ImageView image;
	TextView statusLabel, title, subtitle, priceText, quantityText, actionButton1, actionButton2;

	OrderItemHolder(WeShopOrderDetailAdapter adapter) {
	}
}
