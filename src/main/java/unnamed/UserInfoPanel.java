/*
 * Inflates the user_info layout and fills it from the login preferences, where an empty stored
 * user name counts as logged out. The name line and the button text switch on that, and
 * LogoutClickListener receives the panel, the activity and the name. The activity's message area
 * shows the user center title.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.UserInfoActivity;

/** The user center: the logged-in member's name and the account button. */
public final class UserInfoPanel extends LinearLayout {
	final UserInfoActivity activity;

	public UserInfoPanel(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.user_info, this);
		String username = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) findViewById(R.id.user_info_name)).setText(username.equals("") ? activity.getString(R.string.user_not_logged_in) : username);
		TextView button = (TextView) findViewById(R.id.user_info_button);
		button.setText(username.equals("") ? R.string.login : R.string.user_logout);
		button.setOnClickListener(new LogoutClickListener(this, activity, username));
		activity.showMessage(activity.getString(R.string.usercenter), null);
	}
}
