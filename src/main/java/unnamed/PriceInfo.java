package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

/**
 * Plain holder of amount and code. The view argument is not kept.
 */
public final class PriceInfo {
	public String amount;
	public String code;

	public PriceInfo(WeShopOrderSubmitView submitView) {
		super();
	}

	/** The price as shown: the currency code before the amount. */
	public String getText() {
		return code + amount;
	}
}
