/*
 * Runs on the UI thread when the phone login is refused and shows the response's status message as
 * a short toast; the login screen stays open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3218557.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable {

    private LoginRequestRunnable task;
    private LoginResponse response;

    LoginFailRunnable(LoginRequestRunnable task, LoginResponse loginResult) {
        this.task = task;
        response = loginResult;
    }

    public final void run() {
        Toast.makeText(WeShopLoginView.getActivity(task.listener.loginView), response.status.message, Toast.LENGTH_SHORT).show();
    }
}
