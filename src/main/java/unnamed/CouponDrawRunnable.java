/*
 * Background job that redeems a coupon key. It builds the draw URL, parses the reply into a
 * DrawCouponResponse, and posts a success or failure runnable to the activity's handler. The
 * activity's progress dialog is expected to be showing before this runs, because the success,
 * failure and exception paths each dismiss it.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3218557.MyCouponActivity;
import cn.ralrotra.client3218557.R;

/**
 * 兑换优惠券线程
 */
public final class CouponDrawRunnable implements Runnable {
    /**
     * Package-visible so the posted success and failure runnables can reach the activity's dialog
     * and context.
     */
    final MyCouponActivity activity;
    private String couponKey;

    public CouponDrawRunnable(MyCouponActivity activity, String couponKey) {
        this.activity = activity;
        this.couponKey = couponKey;
    }

    /**
     * Sends the entered key in the query string. Success and failure are both posted to the
     * handler; an exception closes the progress dialog and shows a load failure.
     */
    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            // The key is passed through ServerConfig.encode before it goes into the query string,
            // and the shared common parameters are appended last.
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + ServerConfig.encode(couponKey) + ServerConfig.getCommonParams(context);
            DrawCouponResponse couponStatus = new DrawCouponResponse(HttpClient.request(context, url, 0, true, false));
            if (couponStatus.status.success) {
                MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, couponStatus));
            } else {
                MyCouponActivity.getHandler(activity).post(new CouponDrawFailRunnable(this, couponStatus));
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyCouponActivity.getHandler(activity).post(new Runnable() {
                public void run() {
                    MyCouponActivity.getProgressDialog(activity).dismiss();
                    Toast.makeText(MyCouponActivity.getContext(activity), R.string.remote_url_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
