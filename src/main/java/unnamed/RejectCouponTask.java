/*
 * Asks the server, off the UI thread, to reject the coupon entry named by the log id. On a
 * successful status it sends message code 1 to the coupon screen's handler, which refreshes the
 * list. Network or parse failures are only printed, so the screen is not refreshed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client3218557.MyCouponActivity;

public final class RejectCouponTask implements Runnable {
	private MyCouponActivity activity;
    private int logId;

	public RejectCouponTask(MyCouponActivity myCouponActivity, int logId) {
		activity = myCouponActivity;
		this.logId = logId;
	}

	@Override
	public final void run() {
		try {
            Context context = MyCouponActivity.getContext(activity);
            // The int log id is the first query parameter, and the shared request parameters are
            // appended after it.
            String requestUrl = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + ServerConfig.getCommonParams(context);
            ActionResult rejectResult = new ActionResult(HttpClient.request(context, requestUrl, 0, true, false).getObject("StatusInfo"));
            if (rejectResult.success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(activity).sendMessage(msg);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
}
