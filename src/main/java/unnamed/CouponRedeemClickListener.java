/*
 * Click handler for the redeem dialog's submit button. It starts a draw for the typed key when the
 * key has any non-blank character, and closes the dialog either way.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 提交兑换编号监听
 */
public final class CouponRedeemClickListener implements View.OnClickListener {
    private MyCouponActivity activity;
    private EditText text;
    private Dialog dialog;

    public CouponRedeemClickListener(MyCouponActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (text.getText().length() > 0 && !text.getText().toString().trim().equals("")) {
            // The untrimmed text is passed on, so any surrounding spaces reach drawCoupon as
            // typed.
            MyCouponActivity.drawCoupon(activity, text.getText().toString());
        }
        dialog.dismiss();
    }
}
