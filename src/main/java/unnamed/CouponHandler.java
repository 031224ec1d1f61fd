/*
 * Handler for the coupon screen that acts only on message code 1, which the accept and reject
 * tasks send on success, by refreshing the coupons; other codes go to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3218557.MyCouponActivity;

public final class CouponHandler extends Handler {
	private MyCouponActivity activity;

	public CouponHandler(MyCouponActivity myCouponActivity) {
		activity = myCouponActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 1) {
    		MyCouponActivity.refreshCoupons(activity);
    	}
		super.handleMessage(msg);
	}
}
