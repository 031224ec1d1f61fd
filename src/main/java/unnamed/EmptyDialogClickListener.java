/*
 * onClick has an empty body, and the login view passed to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(WeShopLoginView loginView) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    public final void onClick(DialogInterface dialog, int which) {

    }
}
