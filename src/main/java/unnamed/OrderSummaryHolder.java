/*
 * Holds the summary row's five text views as package-visible fields for direct assignment.
 */
package unnamed;

import android.widget.TextView;

/** The views of the summary row of an order's detail. */
final class OrderSummaryHolder {
	TextView summaryFirst, summarySecond, summaryThird, footerFirst, footerSecond;

	OrderSummaryHolder(WeShopOrderDetailAdapter adapter) {
	}
}
