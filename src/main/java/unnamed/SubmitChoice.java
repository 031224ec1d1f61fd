package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

/** What the user chose on the buy-now screen: the count and the coupon. */
public class SubmitChoice {
	public final WeShopOrderSubmitView view;
	public int selectedRange;
	public int couponId = -1;

	public SubmitChoice(WeShopOrderSubmitView view, int selectedRange) {
		this.view = view;
		this.selectedRange = selectedRange;
	}
}
