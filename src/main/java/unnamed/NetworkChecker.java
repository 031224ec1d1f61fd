/*
 * Says whether a secure payment can start: there must be an active network connection and the
 * secure-pay service must be installed.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import securepay.SecurePayService;

/** Before a secure payment: the network is up and the secure-pay service is there. */
public class NetworkChecker {
	private Activity activity;

	public NetworkChecker(Activity activity) {
		this.activity = activity;
	}

	public boolean check() {
		// Both failures show the same long toast, so the user is not told which of the two checks
		// failed.
		if (!Md5Util.isNetworkConnected(activity) || !SecurePayService.isInstalled(activity)) {
			Toast.makeText(activity, R.string.pay_no_service, Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
}
