/*
 * Dialog button handler that closes the dialog, sets the activity's result to its action item's
 * uiControl value and finishes the activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3218557.PaylistActivity;

public final class PayFinishListener implements DialogInterface.OnClickListener {
    private PaylistActivity activity;

    public PayFinishListener(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(activity.actionItem.uiControl);
        activity.finish();
    }
}
