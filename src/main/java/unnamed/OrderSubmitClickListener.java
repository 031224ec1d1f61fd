package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener
    implements android.view.View.OnClickListener
{

    public OrderSubmitClickListener(WeShopOrderSubmitView weshoporderviewsubmit)
    {
        p = weshoporderviewsubmit;
    }

    /**
     * The order data's action item is read at click time, so changes made after construction are
     * used.
     */
    @Override
    public final void onClick(View view)
    {
        ActionRouter.route(WeShopOrderSubmitView.getActivity(p), WeShopOrderSubmitView.getOrderData(p).actionItem, null);
    }

    private WeShopOrderSubmitView p;
}
