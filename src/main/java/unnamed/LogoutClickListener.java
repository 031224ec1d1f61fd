/*
 * Account button handler that picks a dialog by whether a user name is known. A non-empty name
 * asks the user to confirm logging out, which LogoutConfirmListener handles. An empty name offers
 * login, register or cancel. Each choice's listener reaches back through this object's parent
 * panel to its activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener
{
	private String username;
	
	final UserInfoPanel parent;

	/**
	 * The activity argument is not stored; the dialogs and their listeners use parent.activity
	 * instead.
	 */
	LogoutClickListener(UserInfoPanel panel, UserInfoActivity activity, String username)
	{
		this.parent = panel;
		this.username = username;
	}

	public final void onClick(View view)
	{
		// Only the empty string counts as logged out, and username must not be null.
		if (!username.equals("")) {
			new AlertDialog.Builder(this.parent.activity)
			.setIcon(R.drawable.user_head)
			.setTitle(R.string.title_account)
			.setMessage(R.string.logout_confirm)
			.setPositiveButton(R.string.button_yes, new LogoutConfirmListener(this))
			.setNegativeButton(R.string.button_no, new LogoutCancelListener(this))
			.show();
			return;
		}
		new AlertDialog.Builder(this.parent.activity)
		.setIcon(R.drawable.user_head)
		.setTitle(R.string.title_account)
		.setMessage(this.parent.activity.getString(R.string.select_login_reg))
		.setPositiveButton(R.string.login, new OpenLoginListener(this))
		.setNeutralButton(R.string.reg, new OpenRegisterListener(this))
		.setNegativeButton(R.string.button_cancel, new LoginChoiceCancelListener(this))
		.show();
	}
}
