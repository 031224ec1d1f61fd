/*
 * Returns false at once when the service is not installed. Otherwise it runs SecurePayService.pay
 * on a new thread, sends the answer to the handler, and returns true before that answer exists.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import securepay.SecurePayService;

/** Hands an order to the secure-pay service; its answer comes to the handler as message what. */
public class PaySender {

	public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		if (!SecurePayService.isInstalled(activity))
			return false;
		new Thread(new Runnable() {
			public void run() {
				handler.obtainMessage(what, SecurePayService.pay(orderInfo)).sendToTarget();
			}
		}).start();
		return true;
	}
}
