// Stand-in for the secure-pay service (a billing plug-in on the phone) that the app's PaySender
// hands an order to. It is installed and always answers unpaid: the user left without paying.
package securepay;

import android.content.Context;

public final class SecurePayService {

    public static boolean isInstalled(Context context) {
        return true;
    }

    /** The result of paying orderInfo. */
    public static String pay(String orderInfo) {
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
