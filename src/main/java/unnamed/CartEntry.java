package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

/**
 * Holds count, code and display name. The view argument is not kept.
 */
public final class CartEntry {
	public int count;
	public String code;
	public String displayName;

	public CartEntry(WeShopOrderCartView cartView) {
		super();
	}
}
