/*
 * Runs on the activity's handler after a redeem request comes back unsuccessful: it closes the
 * progress dialog and shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponDrawFailRunnable implements Runnable {
    private CouponDrawRunnable loader;
    private DrawCouponResponse result;

    CouponDrawFailRunnable(CouponDrawRunnable loader, DrawCouponResponse result) {
        this.loader = loader;
        this.result = result;
    }

    @Override
    public final void run() {
        MyCouponActivity.getProgressDialog(loader.activity).dismiss();
        Toast.makeText(MyCouponActivity.getContext(loader.activity), result.status.message, Toast.LENGTH_SHORT).show();
    }
}
