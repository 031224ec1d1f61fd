/*
 * Has the same body as CouponLoadRunnable: it calls the activity's loadData on whatever thread
 * runs it and keeps only a reference to the activity.
 */
package unnamed;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 加载优惠券线程
 */
public final class CouponReloadRunnable implements Runnable {
    private MyCouponActivity activity;

    public CouponReloadRunnable(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyCouponActivity.loadData(activity);
    }
}
