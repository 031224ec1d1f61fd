/*
 * Submit handler for the login form. It trims both fields and starts LoginTask on a new thread
 * only when both are non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3218557.LoginActivity;

final class LoginClickListener implements View.OnClickListener {

    final LoginView outer;
    private EditText username;
    private EditText password;

    LoginClickListener(LoginView outer, LoginActivity activity, EditText username,
                       EditText password) {
        this.outer = outer;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onClick(View v) {
        String u = username.getText().toString().trim();
        String p = password.getText().toString().trim();

        // After trimming, a field holding only spaces becomes "", so the click sends nothing.
        if (u != null && p != null && !u.equals("") && !p.equals("")) {
            new Thread(new LoginTask(this, u, p)).start();
        }

    }

}
