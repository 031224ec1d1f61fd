/*
 * Builds the change-password screen. It inflates the changepassword layout into this view, hands
 * the two edit fields to ChangePasswordClickListener on the submit text view, and shows the screen
 * title through showMessage.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.ChangePasswordActivity;
import cn.ralrotra.client3218557.R;

public final class ChangePasswordView extends RelativeLayout {

    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;

        inflate(context, R.layout.changepassword, this);
        // The ids usernameedit and newusername serve as the old and new password fields, in that
        // order.
        EditText oldP = (EditText) findViewById(R.id.usernameedit);
        EditText newP = (EditText) findViewById(R.id.newusername);
        TextView submit = (TextView) findViewById(R.id.usernamesubmit);
        submit.setOnClickListener(new ChangePasswordClickListener(this, activity, oldP, newP));
        activity.showMessage(getResources().getString(R.string.changememberpassword), null);
    }

}
