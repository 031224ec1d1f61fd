package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

/**
 * Holds the shop id, code and display name. The view argument is not kept.
 */
public final class CartEntry {
	public int shopId;
	public String code;
	public String displayName;

	public CartEntry(WeShopOrderCartView cartView) {
		super();
	}
}
