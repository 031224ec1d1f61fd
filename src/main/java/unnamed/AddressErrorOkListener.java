/*
 * An OK-button listener for the address form's error dialog. The constructor ignores the form it
 * is given and keeps no reference to it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopReceiverAddressAddView;

public final class AddressErrorOkListener
    implements android.content.DialogInterface.OnClickListener
{

    public AddressErrorOkListener(WeShopReceiverAddressAddView weshopreceiveraddressaddview)
    {
    }

    /**
     * Empty: a button click with this listener runs no code of its own.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
