/*
 * Receives the payment result message on the activity's handler and closes the progress dialog. It
 * checks the signature against the stored pay response's sign key, then either finishes the
 * activity or shows an alert. Only messages whose what equals 1 are handled, and any exception in
 * the whole method is printed and swallowed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3218557.PaylistActivity;
import cn.ralrotra.client3218557.R;

/**
 * 支付宝支付结果处理Handler
 */
public final class PayResultHandler extends Handler {
    private PaylistActivity activity;

    public PayResultHandler(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            String rawResult = (String) msg.obj;
            switch (msg.what) {
            case 1:
                activity.dismissProgressDialog();
                try {
                    // Example: for text containing resultStatus={9000}; the start lands after the
                    // equals sign and the stop just past the closing brace, giving {9000} with the
                    // braces kept.
                    int startIndex = rawResult.indexOf("resultStatus=") + "resultStatus=".length();
                    int stopIndex = rawResult.indexOf("}", startIndex) + 1;
                    String statusString = rawResult.substring(startIndex, stopIndex);
                    PayResultParser alipayResult = new PayResultParser(rawResult);
                    // A checkSign result of 1 shows the wrong-payment alert before the status is
                    // looked at.
                    if (alipayResult.checkSign(PaylistActivity.getPayResponse(activity).signKey) == 1) {
                        ApiClient.showAlert(activity,
                                activity.getString(R.string.message_title),
                                activity.getResources().getString(R.string.pay_is_wrong),
                                android.R.drawable.ic_dialog_alert);
                    } else {
                        if (statusString.equals("{9000}")) {
                            activity.setResult(activity.actionItem.uiControl);
                            activity.finish();
                        } else {
                            // The braces are stripped to name a string resource, so {4000} looks
                            // up alpay_error_4000. If no such resource exists, getIdentifier gives
                            // 0, getString throws, and the catch below shows the raw text.
                            int resultStringId = activity.getResources()
                                    .getIdentifier("alpay_error_" + statusString.substring(1, statusString.length() - 1), "string",
                                            activity.getPackageName());
                            String errorMsg = activity.getString(resultStringId);
                            ApiClient.showAlert(activity, activity.getString(R.string.message_title), errorMsg, R.drawable.caution2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ApiClient.showAlert(activity, activity.getString(R.string.message_title), rawResult, R.drawable.caution2);
                }
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
