package unnamed;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponEmptyPageRunnable implements Runnable {
    private CouponPageLoader loader;

    CouponEmptyPageRunnable(CouponPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // 8 is View.GONE and 0 is View.VISIBLE. This hides the list and shows the empty view.
        MyCouponActivity.getListView(loader.activity).setVisibility(8);
        MyCouponActivity.getEmptyView(loader.activity).setVisibility(0);
    }
}
