package unnamed;

import android.content.Context;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 兑换优惠券线程
 */
public final class CouponDrawRunnable implements Runnable {
    final MyCouponActivity activity;
    private String couponKey;

    public CouponDrawRunnable(MyCouponActivity activity, String couponKey) {
        this.activity = activity;
        this.couponKey = couponKey;
    }

    /**
     * Sends the entered key in the query string. Success and failure are both posted to the
     * handler; an exception only closes the progress dialog.
     */
    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            String couponKey = this.couponKey;
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + ServerConfig.encode(couponKey) + ServerConfig.getCommonParams(context);
            DrawCouponResponse couponStatus = new DrawCouponResponse(HttpClient.request(context, url, 0, true, false));
            if (couponStatus.status.success) {
                MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, couponStatus));
            } else {
                MyCouponActivity.getHandler(activity).post(new CouponDrawFailRunnable(this, couponStatus));
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyCouponActivity.getProgressDialog(activity).dismiss();
        }
    }
}
