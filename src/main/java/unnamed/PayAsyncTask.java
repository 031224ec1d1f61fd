/*
 * Requests payment data for an action on a background thread, then on the UI thread hands it to
 * the chosen payment route. requestPay builds the PayGet URL, stores the parsed PayResponse on the
 * activity and reports success. onPostExecute reads that stored response back, so the activity's
 * pay response is the state shared between the two halves. A failed request closes the progress
 * dialog and shows a send-failure toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3218557.PaylistActivity;
import cn.ralrotra.client3218557.R;

/**
 * 支付请求异步任务
 */
public final class PayAsyncTask extends AsyncTask<Object, Object, Boolean> {
    final PaylistActivity activity;
    private ActionItem params;
    private Context context;
    /**
     * A value of 1 selects the route that uses PaySender and the activity's handler, and 2 selects
     * the one that uses PayChecker; the value is also sent to the server as PayType.
     */
    private int payType;

    @Override
    protected final Boolean doInBackground(Object... args) {
        return requestPay();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        if (result) {
            try {
                switch (payType) {
                case 1: // 支付宝支付
                    PaySender paySender = new PaySender();
                    // The activity's handler is passed to PaySender, so the later result arrives
                    // there as a message. Only when pay returns true is the progress dialog
                    // swapped for the paying message.
                    boolean sendResult = paySender.pay(PaylistActivity.getPayResponse(activity).payData, PaylistActivity.getHandler(activity), 1, activity);
                    if (sendResult) {
                        activity.dismissProgressDialog();
                        PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null, activity.getString(R.string.el_paying), false));
                    }
                    break;

                case 2: // 银联支付
                    activity.dismissProgressDialog();
                    String payData = PaylistActivity.getPayResponse(activity).payData;
                    // A non-zero result from startPay leads to a dialog whose yes and no buttons
                    // go to the plugin install and cancel listeners.
                    int pickResult = PayChecker.startPay(activity, null, null,
                            payData, "00");
                    if(pickResult!=0)
                    {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setIcon(R.drawable.caution).setTitle(
                                R.string.message_title).setMessage(R.string.noMacthUpPayAPK)
                                .setPositiveButton(R.string.yes, new PayPluginInstallListener(this))
                                .setNegativeButton(R.string.no, new PayPluginCancelListener(this));
                        dialog.create().show();
                    }
                    break;
                    
                // Any other pay type does nothing after a successful request.
                default:
                    break;
                }
            } catch (Exception e) {
                // An exception thrown on either route ends here as a send-failure toast.
                Toast.makeText(activity, R.string.tosend_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.dismissProgressDialog();
            Toast.makeText(activity, R.string.tosend_fail, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    public PayAsyncTask(PaylistActivity activity, ActionItem params, Context context, int payType)
    {
        this.activity = activity;
        this.params = params;
        this.context = context;
        this.payType = payType;
    }

    private Boolean requestPay() {
        boolean success;
        try {
            success = true;
            // Each field of the action item is appended as given, with zidSuffix placed directly
            // after zid.
            String url = ServerConfig.getServerUrl(context, params.serverId) + "/pay/PayGet." + ServerConfig.extension + "?ActionID=" + params.actionId
                    + "&SourceID=" + params.sourceId + "&ZID=" + params.zid + params.zidSuffix + "&PayType=" + payType
                    + "&UIControl=" + params.uiControl + ServerConfig.getCommonParams(context);
            // cacheSeconds is passed as is, together with a flag that is true when it is zero or
            // more.
            PaylistActivity.setPayResponse(activity,
                    new PayResponse(HttpClient.request(context, url, params.cacheSeconds, params.cacheSeconds >= 0, false)));
            if (!PaylistActivity.getPayResponse(activity).status.success) {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
