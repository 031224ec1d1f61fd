/*
 * Starts the city lookup for the add-address view. A tap shows the view's progress dialog and runs
 * CityLoadTask on a new thread, which dismisses the dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressAddClickListener
    implements android.view.View.OnClickListener
{

    public ReceiverAddressAddClickListener(WeShopReceiverAddressAddView weshopreceiveraddressaddview)
    {
        view = weshopreceiveraddressaddview;
    }

    @Override
    public final void onClick(View view1)
    {
        view.progressDialog.show();
        (new Thread(new CityLoadTask(this))).start();
    }

    final WeShopReceiverAddressAddView view;
}
