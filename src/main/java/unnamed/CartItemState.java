/*
 * Mutable selection record: a flag, a chosen id starting at -1, and a shop id.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

public final class CartItemState {
    public boolean selected = false;
    public int selectedId = -1;
    public int shopId;

    public CartItemState(WeShopOrderCartView cartView) {

    }
}
