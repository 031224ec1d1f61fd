/*
 * Posted by CouponPageLoader when the merged coupon list is null or empty. It runs on the
 * handler's thread, so the view changes happen there.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponEmptyPageRunnable implements Runnable {
    private CouponPageLoader loader;

    CouponEmptyPageRunnable(CouponPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // This hides the list and shows the empty view.
        MyCouponActivity.getListView(loader.activity).setVisibility(View.GONE);
        MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
    }
}
