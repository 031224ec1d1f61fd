/*
 * Click handler for the redeem dialog's cancel button; it only dismisses the dialog it was built
 * with and starts no request.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 取消兑换窗口监听
 */
public final class DialogDismissListener implements View.OnClickListener {
    private Dialog dialog;

    public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
