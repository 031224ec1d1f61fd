/*
 * Runs on the UI thread after a successful login. It shows the server's status message as a short
 * toast, then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {

    private LoginResponse response;

    private LoginRequestRunnable task;

    LoginSuccessRunnable(LoginRequestRunnable task, LoginResponse loginResult) {
        response = loginResult;
        this.task = task;
    }

    public final void run() {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), response.status.message, Toast.LENGTH_SHORT).show();
        WeShopLoginView.getActivity(task.listener.loginView).finish();
    }
}
