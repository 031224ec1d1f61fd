/*
 * Handles a tap on the delete control of a receiver address detail view. It shows the view's
 * progress dialog, then starts DeleteAddressTask on a new thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressDetailView;

public final class AddressDetailDeleteClickListener
    implements android.view.View.OnClickListener
{

    public AddressDetailDeleteClickListener(WeShopReceiverAddressDetailView weshopreceiveraddressdetailview)
    {
        view = weshopreceiveraddressdetailview;
    }

    @Override
    public final void onClick(View view1)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        (new Thread(new DeleteAddressTask(this))).start();
    }

    /**
     * DeleteAddressTask reaches the detail view through this reference.
     */
    final WeShopReceiverAddressDetailView view;
}
