/*
 * Label and logoId of one payment row; logoId picks both the icon and the payment path.
 */
package unnamed;

import cn.ralrotra.client3218557.WeShopPayActivity;

public final class PayItem {
	int logoId;
	String label;
	
	public PayItem(WeShopPayActivity activity, String label, int logoId) {
		this.label = label;
		this.logoId = logoId;
	}
}
