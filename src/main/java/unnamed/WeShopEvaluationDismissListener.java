/*
 * Closes the dialog whose button was clicked and does nothing else; the evaluation view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopEvaluationView;

public final class WeShopEvaluationDismissListener implements DialogInterface.OnClickListener {

    public WeShopEvaluationDismissListener(WeShopEvaluationView view) {
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
