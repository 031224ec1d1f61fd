/*
 * Background job that sends the old and new passwords to the server's UserPswEdit endpoint and
 * reports the outcome on the activity's handler. The server's status message is always posted to
 * the UI thread. On success, the password saved in "login" is blanked and the activity finishes.
 * Any exception, whether from the network or from parsing the reply, is posted as a
 * PasswordErrorRunnable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3218557.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {

    final ChangePasswordClickListener parent;

    ChangePasswordTask(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            String oldPass = parent.oldPassword.getText().toString();
            String newPass = parent.newPassword.getText().toString();

            ChangePasswordActivity activity = parent.outer.activity;

            // The URL is the server base, then the endpoint with ServerConfig.extension, then the
            // common query parameters.
            String url = ServerConfig.getServerUrl(activity,
                    "") +
                    "/passport/UserPswEdit." +
                    ServerConfig.extension +
                    "?" + ServerConfig.getCommonParams(activity);
            // The passwords go in the request's body, out of the URL.
            String form = "OldPassWord=" + URLEncoder.encode(oldPass) +
                    "&NewPassWord=" +
                    URLEncoder.encode(newPass);

            PasswordEditResponse result = new PasswordEditResponse(HttpClient.post(url, form));

            ChangePasswordActivity.getHandler(parent.outer.activity).post(new PasswordMessageRunnable(this, result.status.message));

            if (result.status.success) {
                SharedPreferences settings =
                        parent.outer.activity.getSharedPreferences("login", Context.MODE_PRIVATE);

                SharedPreferences.Editor e = settings.edit();
                // Only the saved password is cleared; the other keys in the "login" preferences
                // stay as they are.
                e.putString("password", "");
                e.commit();

                parent.outer.activity.finish();

            }
        } catch (Exception e) {
            ChangePasswordActivity.getHandler(parent.outer.activity).post(new PasswordErrorRunnable(this, e));
        }
    }


}
