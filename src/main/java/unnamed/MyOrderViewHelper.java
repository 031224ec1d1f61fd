/*
 * Forwards an order to the wrapped WeShopMyOrderView's showOrder.
 */
package unnamed;

import cn.ralrotra.client3218557.view.WeShopMyOrderView;

public class MyOrderViewHelper {
    public final WeShopMyOrderView view;

    public MyOrderViewHelper(final WeShopMyOrderView view) {
        this.view = view;
    }

    public void showOrder(final OrderInfo order) {
        view.showOrder(order);
    }
}
