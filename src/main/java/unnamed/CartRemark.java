/*
 * Pairs a shop id with a remark that starts empty, not null.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartRemark {
	public int shopId;
	public String remark;

	public CartRemark(WeShopOrderCartView cartView) {
		super();
		this.remark = "";
	}
}
