/*
 * Closes the dialog it is attached to whichever button is pressed; it carries no state, so one
 * instance can serve every button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.view.WeShopLogisticView;

/**
 * Dismisses the dialog whatever button was pressed. The view argument is not kept.
 */
public final class LogisticDialogDismissListener implements DialogInterface.OnClickListener {
    public LogisticDialogDismissListener(WeShopLogisticView view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
