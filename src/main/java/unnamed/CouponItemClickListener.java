/*
 * Opens a tapped coupon's action through ActionRouter; coupons without an action ignore the tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3218557.MyCouponActivity;

/**
 * 优惠券列表项目点击事件监听
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private MyCouponActivity activity;
 
    public CouponItemClickListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter position is reduced by one before indexing the activity's coupon list, so
        // position 1 reads the coupon at index 0.
        if (((CouponInfo) MyCouponActivity.getCouponList(activity).get(position - 1)).action != null) {
            ActionRouter.route(MyCouponActivity.getContext(activity), ((CouponInfo) MyCouponActivity.getCouponList(activity).get(position - 1)).action, null);
        }
    }
}
