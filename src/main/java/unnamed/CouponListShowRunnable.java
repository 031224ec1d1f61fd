/*
 * Runs on the activity's handler after CouponListLoader found coupons. It makes the list visible,
 * hides the empty view and sets a fresh CouponListAdapter built over the stored available coupons.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponListShowRunnable implements Runnable {
    private CouponListLoader loader;

    CouponListShowRunnable(CouponListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        MyCouponActivity.getListView(loader.activity).setVisibility(View.VISIBLE);
        MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.GONE);
        MyCouponActivity.getListView(loader.activity).setAdapter(
                new CouponListAdapter(loader.activity, MyCouponActivity.getContext(loader.activity), MyCouponActivity.getAvailableCoupons(loader.activity)));
    }
}
