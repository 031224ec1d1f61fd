/*
 * Posted by CouponPageLoader once the merged page list is non-empty, so the activity's refreshList
 * runs on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client3218557.MyCouponActivity;

final class CouponListUpdateRunnable implements Runnable {
    private CouponPageLoader loader;

    CouponListUpdateRunnable(CouponPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        MyCouponActivity.refreshList(loader.activity);
    }
}
