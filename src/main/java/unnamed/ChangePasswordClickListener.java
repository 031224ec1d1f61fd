/*
 * Submit handler for the change-password form: it keeps the owning view and both edit fields, and
 * each click starts ChangePasswordTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3218557.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordView outer;
    final EditText oldPassword;
    final EditText newPassword;

    ChangePasswordClickListener(ChangePasswordView outer,
            ChangePasswordActivity activity, EditText oldP, EditText newP) {
        this.outer = outer;
        oldPassword = oldP;
        newPassword = newP;
    }

    @Override
    public final void onClick(View v) {
        // The request runs off the UI thread, and every tap starts its own thread.
        new Thread(new ChangePasswordTask(this)).start();
    }
}
