/*
 * Performs the phone login on a worker thread. It reads the phone number and code from the login
 * view and builds the login URL from the server address, the URL-encoded fields and the common
 * parameters. It sends the request and parses the reply into a LoginResponse. The outcome goes
 * back to the UI thread through the view's handler, as LoginSuccessRunnable or LoginFailRunnable.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.BaseActivity;
import cn.ralrotra.client3218557.MyApplication;
import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRequestRunnable implements Runnable {

    final PhoneLoginClickListener listener;

    LoginRequestRunnable(PhoneLoginClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {

            BaseActivity context = WeShopLoginView.getActivity(listener.loginView);
            String phone = WeShopLoginView.getPhoneField(listener.loginView).getText().toString();
            String code = WeShopLoginView.getCodeField(listener.loginView).getText().toString();
            // 拼装接口请求地址
            String apiAddress = ServerConfig.getServerUrl(context, "") + "/weshop/login/WsUserLoginByPhone." + ServerConfig.extension + "?";
            // URLEncoder.encode escapes characters that would break the query, so a "+" is sent as
            // %2B; this one-argument form uses the platform default charset.
            apiAddress += ("phone=" + URLEncoder.encode(phone));
            apiAddress += ("&code=" + URLEncoder.encode(code));
            apiAddress += ServerConfig.getCommonParams(context);
            // 执行请求
            HttpJsonResult result = HttpClient.request(context, apiAddress, 0, true, false);
            // 解析结果
            LoginResponse loginResult = new LoginResponse(result);

            // MyApplication.isLoggedIn is set on the worker thread before the success runnable is posted,
            // so it is already in place when the screen closes.
            if (loginResult.status.success) {
                // Only a successful status writes the logged-in flag; a refused login leaves the
                // earlier value in place.
                MyApplication.isLoggedIn = loginResult.loggedIn;
                WeShopLoginView.getUiHandler(listener.loginView).post(new LoginSuccessRunnable(this, loginResult));
            }
            else {
                WeShopLoginView.getUiHandler(listener.loginView).post(new LoginFailRunnable(this, loginResult));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // As a refused login, but with the failed-load message; the screen stays for another try.
            WeShopLoginView.getUiHandler(listener.loginView).post(new Runnable() {
                public void run() {
                    Toast.makeText(WeShopLoginView.getActivity(listener.loginView), R.string.remote_url_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
