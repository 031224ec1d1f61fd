// Stand-in for the UnionPay plug-in's assistant (billing). startPay opens the stand-in plug-in
// screen, which answers unpaid; install does nothing, as no plug-in can be had here.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {

    /** 0 when the plug-in started; its answer comes to onActivityResult as "pay_result". */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", tn).putExtra("mode", mode), 10);
        return 0;
    }

    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
