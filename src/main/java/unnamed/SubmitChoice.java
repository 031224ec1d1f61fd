/*
 * Holds the count and coupon picked on the order submit view. couponId starts at -1 and
 * couponLabel starts null.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

/** What the user chose on the buy-now screen: the count and the coupon. */
public class SubmitChoice {
	public final WeShopOrderSubmitView view;
	public int selectedRange;
	public int couponId = -1;
	/** The coupon's text as the screen shows it. */
	public CharSequence couponLabel;

	public SubmitChoice(WeShopOrderSubmitView view, int selectedRange) {
		this.view = view;
		this.selectedRange = selectedRange;
	}

	/** This choice as it stands now, for the server to price. */
	public SubmitChoice copy() {
		// The copy shares the view but has its own fields, so later picks leave it unchanged.
		SubmitChoice c = new SubmitChoice(view, selectedRange);
		c.couponId = couponId;
		c.couponLabel = couponLabel;
		return c;
	}
}
