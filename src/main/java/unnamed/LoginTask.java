/*
 * Background login that posts the username and password as a form to the server's UserLogin
 * endpoint and parses the reply into a LoginResponse. On success, the returned message becomes
 * ServerConfig.loginStr and is saved with the username, the saved password is blanked, and the
 * activity finishes with RESULT_OK. A failed status or any exception is handed to the UI thread
 * through LoginActivity's handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3218557.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {

    final LoginClickListener parent;
    private String username;
    private String password;

    LoginTask(LoginClickListener parent, String username, String password) {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            final LoginResponse result;
            String url = ServerConfig.getServerUrl(parent.outer.activity,
                    "") +
                    "/passport/UserLogin." +
                    ServerConfig.extension +
                    "?" + ServerConfig.getCommonParams(parent.outer.activity);
            // The password goes in the request's body, out of the URL.
            String form = "u=" + URLEncoder.encode(username) +
                    "&p=" +
                    URLEncoder.encode(password);

            result = new LoginResponse(HttpClient.post(url, form));

            if (result.status.success) {
                // The login string is kept in memory and also written to the "login" preferences,
                // so it outlives this process.
                ServerConfig.loginStr = result.message;
                SharedPreferences settings =
                        parent.outer.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = settings.edit();
                e.putString("loginstr", result.message);
                e.putString("username", username);
                // The password itself is saved as empty; only the login string and the username
                // are kept.
                e.putString("password", "");
                e.commit();

                // The result is set before finish, so the caller receives RESULT_OK.
                parent.outer.activity.setResult(Activity.RESULT_OK);
                parent.outer.activity.finish();
            } else {
                LoginActivity.getHandler(parent.outer.activity).post(new LoginFailedRunnable(this, result));

            }

        } catch (Exception e) {

            LoginActivity.getHandler(parent.outer.activity).post(new LoginErrorRunnable(this, e));
        }
    }

}
