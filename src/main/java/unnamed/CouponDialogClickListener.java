/*
 * Coupon dialog button handler that first dismisses the dialog and then asks the coupon activity
 * to refresh its coupons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

public final class CouponDialogClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
    private Dialog dialog;

	public CouponDialogClickListener(MyCouponActivity myCouponActivity, Dialog dialog) {
		activity = myCouponActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		MyCouponActivity.refreshCoupons(activity);
	}
}
