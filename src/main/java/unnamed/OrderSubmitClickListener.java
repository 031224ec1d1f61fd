/*
 * Handles a tap on the order submit view. It passes the ActionItem from the view's order data to
 * ActionRouter.route, along with the view's activity and null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener
    implements android.view.View.OnClickListener
{

    public OrderSubmitClickListener(WeShopOrderSubmitView weshoporderviewsubmit)
    {
        submitView = weshoporderviewsubmit;
    }

    @Override
    public final void onClick(View view)
    {
        ActionRouter.route(WeShopOrderSubmitView.getActivity(submitView), WeShopOrderSubmitView.getOrderData(submitView).actionItem, null);
    }

    private WeShopOrderSubmitView submitView;
}
