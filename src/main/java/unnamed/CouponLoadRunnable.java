/*
 * Calls the activity's loadData on whichever thread runs this runnable; the class holds no other
 * state.
 */
package unnamed;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 加载优惠券线程
 */
public final class CouponLoadRunnable implements Runnable {
    private MyCouponActivity activity;

    public CouponLoadRunnable(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyCouponActivity.loadData(activity);
    }
}
