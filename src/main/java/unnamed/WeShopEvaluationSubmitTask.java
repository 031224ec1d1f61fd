/*
 * Sends an evaluation to the server off the UI thread and reports back by posting a runnable to
 * the evaluation view's handler. The comment text comes from the view and the picture ids from the
 * submit listener. actionItem.apiMode picks between a request to a WsOrderFinish URL built from
 * ServerConfig and the view's order params, and ApiClient.postComment. Each path posts a failure
 * or a success runnable, and a caught exception posts WeShopEvaluationExceptionRunnable instead.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class WeShopEvaluationSubmitTask implements Runnable {
    final WeShopEvaluationSubmitListener parent;

    private String picIds;

    WeShopEvaluationSubmitTask(WeShopEvaluationSubmitListener submitListener, String picIds) {
        this.parent = submitListener;
        this.picIds = picIds;
    }

    public final void run() {
        try {
            String str1 = WeShopEvaluationView.getCommentInput(this.parent.view).getText().toString();
            // pictures without text get a default comment
            if (str1.equals("") && !picIds.equals("")) {
                str1 = WeShopEvaluationView.getActivity(this.parent.view).getString(R.string.weshop_evaluation_default);
            }

            if (!parent.actionItem.apiMode) {
                BaseActivity activity = WeShopEvaluationView.getActivity(parent.view);
                String urlParam = WeShopEvaluationView.getOrderParams(parent.view);
                String picIds = this.picIds;

                // Only the message and the picture ids are URL-encoded; urlParam follows the
                // question mark as returned, and the common params are appended right after the
                // PicIds value.
                String url = ServerConfig.getServerUrl(activity, "")+
                        "/weshop/order/WsOrderFinish."+
                        ServerConfig.extension +"?"+
                        urlParam+
                        "&msg="+
                        URLEncoder.encode(str1)+
                        "&PicIds="+
                        URLEncoder.encode(picIds)+
                        ServerConfig.getCommonParams(activity);
                // Only the StatusInfo object of the response is read, and its success flag chooses
                // which runnable is posted.
                ActionResult result = new ActionResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
                if (!result.success) {
                    WeShopEvaluationView.getHandler(parent.view).post(new WeShopEvaluationFailureRunnable(this, result));
                }else
                    WeShopEvaluationView.getHandler(parent.view).post(new WeShopEvaluationSubmitFinishRunnable(this));

            }else {
                // The zero arguments are passed as given; besides the text, the picture ids and
                // order params are the only request data.
                DetailItem localDetailItem = ApiClient.postComment(WeShopEvaluationView.getActivity(this.parent.view), 0L, str1, 0L, 0L, 0L,this.picIds, WeShopEvaluationView.getOrderParams(this.parent.view));
                if (!localDetailItem.status.success)
                    WeShopEvaluationView.getHandler(parent.view).post(new WeShopEvaluationServerErrorRunnable(this, localDetailItem));
                else
                    WeShopEvaluationView.getHandler(parent.view).post(new WeShopEvaluationSubmitSuccessRunnable(this));
            }

        } catch (Exception localException) {
            WeShopEvaluationView.getHandler(parent.view).post(new WeShopEvaluationExceptionRunnable(this, localException));
        }
    }
}
