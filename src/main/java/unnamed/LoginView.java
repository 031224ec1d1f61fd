/*
 * Builds the login screen. It inflates the login layout, hands the username and password fields to
 * LoginClickListener on the submit text view, and shows the login string as the title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.LoginActivity;
import cn.ralrotra.client3218557.R;

public final class LoginView extends RelativeLayout {

    final LoginActivity activity;

    public LoginView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;

        inflate(context, R.layout.login, this);
        EditText username = (EditText) findViewById(R.id.editlogin);
        EditText password = (EditText) findViewById(R.id.editpassword);
        TextView submit = (TextView) findViewById(R.id.submitlogin);
        // The listener keeps the two fields and reads their text at click time, not now.
        submit.setOnClickListener(new LoginClickListener(this, activity, username, password));

        activity.showMessage(getResources().getString(R.string.login), null);
    }

}
