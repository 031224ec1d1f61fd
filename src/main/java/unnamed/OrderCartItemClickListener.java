/*
 * Handles a tap in the coupon dialog of one cart group. It records the choice in that group's
 * coupon state and moves the selected flag to the tapped entry. It passes discount values to the
 * cart view's subtractSelected and addSelected, refreshes the cart list, closes the dialog and
 * rewrites the payable price. The constructor's position is the group index; the callback's
 * position is the entry within that group.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.view.WeShopOrderCartView;

/**
 * 我的购物车，
 * 购物车项目中，点击某个项目事件
 *
 */
public final class OrderCartItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopOrderCartView cartView;
    private int position;
    private Dialog dialog;

    public OrderCartItemClickListener(WeShopOrderCartView cartView, int position, Dialog dialog) {
        this.cartView = cartView;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // An entry of type 0 clears the group's choice, setting selectedId to -1; any other type
        // stores its id.
        if (cartView.itemGroups.get((this.position)).get(position).type != 0) {
            cartView.couponStates.get((this.position)).selectedId = cartView.itemGroups.get((this.position)).get(position).id;
            cartView.couponStates.get((this.position)).selected = true;
        } else {
            cartView.couponStates.get((this.position)).selectedId = -1;
            cartView.couponStates.get((this.position)).selected = false;
        }
        // Each entry still flagged has its discount value, parsed from text, passed to
        // subtractSelected before its flag is cleared, so only the tapped entry ends up selected.
        for (int i = 0; i < cartView.itemGroups.get((this.position)).size(); i++) {
            if (cartView.itemGroups.get((this.position)).get(i).selected) {
                WeShopOrderCartView.subtractSelected(cartView, Double.parseDouble((cartView.itemGroups.get((this.position))
                        .get(i).discount.value)));
            }
            cartView.itemGroups.get((this.position)).get(i).selected = false;
        }
        // The tapped entry's value is added even for type 0; Double.parseDouble throws on text
        // that is not a number.
        WeShopOrderCartView.addSelected(cartView, Double.parseDouble(cartView.itemGroups.get((this.position))
                .get(position).discount.value));
        cartView.itemGroups.get((this.position)).get(position).selected = true;
        WeShopOrderCartView.getCartAdapter(cartView).notifyDataSetChanged();
        dialog.dismiss();
        // Payable is total minus discount plus extra cost, shown with two decimals and never below
        // zero: 100 - 15 + 5 shows 90.00, while 10 - 20 + 0 shows 0.00.
        if ((WeShopOrderCartView.getTotalPrice(cartView) - WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getExtraCost(cartView)) > 0)
        {
            WeShopOrderCartView.getPriceView(cartView).setText(
                    (WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f",WeShopOrderCartView
                            .getTotalPrice(cartView)
                            - WeShopOrderCartView.getDiscount(cartView) + WeShopOrderCartView.getExtraCost(cartView))));
        } else {
        		WeShopOrderCartView.getPriceView(cartView).setText(
        			(WeShopOrderCartView.getCurrencySymbol(cartView) + String.format("%.2f",0.0))
        			);
        }
    }
}
