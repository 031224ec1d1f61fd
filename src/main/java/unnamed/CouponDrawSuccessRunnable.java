/*
 * Runs on the activity's handler after a successful redeem: it closes the progress dialog, then
 * hands the response's data to the activity to display.
 */
package unnamed;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {
    private CouponDrawRunnable loader;
    private DrawCouponResponse result;

    CouponDrawSuccessRunnable(CouponDrawRunnable loader, DrawCouponResponse result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        MyCouponActivity.getProgressDialog(loader.activity).dismiss();
        MyCouponActivity.showDrawResult(loader.activity, result.data);
    }
}
