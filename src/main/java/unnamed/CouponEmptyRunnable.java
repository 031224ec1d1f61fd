/*
 * Posted by CouponListLoader when the saved available-coupon list is null or empty, it hides the
 * list view and shows the empty view instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponEmptyRunnable implements Runnable {
    private CouponListLoader loader;

    CouponEmptyRunnable(CouponListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(loader.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
    }
}
