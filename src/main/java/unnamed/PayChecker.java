/*
 * Static pass-through to UPPayAssistEx.startPay that returns its code unchanged, so the caller
 * decides what a nonzero code means.
 */
package unnamed;

import android.app.Activity;

import com.unionpay.UPPayAssistEx;

/** Starts the UnionPay plug-in with a trade number; not 0 when the plug-in is missing. */
public class PayChecker {

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		return UPPayAssistEx.startPay(activity, spId, sysProvider, tn, mode);
	}
}
