/*
 * Asks the server, on a worker thread, to send a login code to the phone number in the login view.
 * It builds the request URL from the server address, the URL-encoded number and the common
 * parameters, then reads the reply's StatusInfo object as an ActionResult. Only a refusal is
 * posted back, as SendCodeResultRunnable. On success nothing is posted and the countdown started
 * by SendCodeClickListener keeps running.
 */
package unnamed;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRequestRunnable implements Runnable {

    final SendCodeClickListener listener;

    SendCodeRequestRunnable(SendCodeClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            BaseActivity context = WeShopLoginView.getActivity(this.listener.loginView);
            String phone = WeShopLoginView.getPhoneField(this.listener.loginView).getText().toString();

            // 拼装接口请求地址
            String apiAddress = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ServerConfig.extension + "?";
            apiAddress += ("phone=" + URLEncoder.encode(phone));
            apiAddress += ServerConfig.getCommonParams(context);

            // 执行请求
            HttpJsonResult result = HttpClient.request(context, apiAddress, 0, true, false);
            // 解析结果
            ActionResult loginResult = new ActionResult(result.getObject("StatusInfo"));
            // 判断结果
            if (!loginResult.success) {
                // 将结果发送到线程
                WeShopLoginView.getUiHandler(this.listener.loginView).post(new SendCodeResultRunnable(this, loginResult));
            }
        }
        catch (Exception e) {
            // An exception shows the failed-load message, as a refusal shows the server's, and
            // stops the countdown.
            e.printStackTrace();
            WeShopLoginView.getUiHandler(this.listener.loginView).post(new Runnable() {
                public void run() {
                    // countdown is assigned on the UI thread within the same click that started
                    // this thread, so it is set before this posted code can run. cancel(true)
                    // interrupts the sleep, and onCancelled enables the send button again.
                    listener.countdown.cancel(true);
                    BaseActivity context = WeShopLoginView.getActivity(listener.loginView);
                    WeShopLoginView.showMessage(listener.loginView, context, context.getString(R.string.remote_url_failed));
                }
            });
        }
    }
}
