/*
 * Handles a tap on the modify control of an address detail view. It opens BaseActivity for a
 * result with request code 60234, passing the view's current receiver info, an IsModify flag and
 * an ActionItem whose type is 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.view.WeShopReceiverAddressDetailView;

public final class AddressDetailModifyClickListener
    implements android.view.View.OnClickListener
{

    public AddressDetailModifyClickListener(WeShopReceiverAddressDetailView weshopreceiveraddressdetailview)
    {
        view = weshopreceiveraddressdetailview;
    }

    @Override
    public final void onClick(View view1)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = 213;
        intent.putExtra("ActionItem", actionitem);
        WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(intent, 60234);
        // The progress dialog shown at the start is dismissed as soon as the launch call returns,
        // inside the same click, and not when the result comes back.
        WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();
    }

    private WeShopReceiverAddressDetailView view;
}
