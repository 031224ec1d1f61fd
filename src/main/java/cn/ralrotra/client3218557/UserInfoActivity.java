/*
 * Shows the member panel: onCreate builds a UserInfoPanel, passing this activity for both
 * arguments, and hands it to BaseActivity's showView.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;


import unnamed.UserInfoPanel;

/** Shows the logged-in member; its button logs out, or offers login or registration. */
public class UserInfoActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new UserInfoPanel(this, this));
	}
}
