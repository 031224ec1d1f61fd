/*
 * Background job that fetches the user's coupon list in one request and stores it on the activity
 * as the available coupons. It then posts either the list-showing runnable or the empty-view
 * runnable to the activity's handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 加载优惠券列表线程
 */
public final class CouponListLoader implements Runnable {
    final MyCouponActivity activity;

    public CouponListLoader(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ServerConfig.getCommonParams(context);
            CouponListResponse couponList = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
            // On an unsuccessful status, or on any exception, nothing is posted, so the views keep
            // their current state.
            if (couponList.status.success) {
                // 保存优惠券列表
                MyCouponActivity.setAvailableCoupons(activity, couponList.coupons);
                // The check reads back the stored list, so a null coupons value in the response
                // takes the empty branch.
                if (MyCouponActivity.getAvailableCoupons(activity) != null && MyCouponActivity.getAvailableCoupons(activity).size() > 0) {
                    MyCouponActivity.getHandler(activity).post(new CouponListShowRunnable(this));
                } else {
                    MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
