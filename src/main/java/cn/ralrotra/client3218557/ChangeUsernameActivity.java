/*
 * Puts a ChangeUsernameView into BaseActivity's content once super.onCreate has built the title
 * bar and content area.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;


import unnamed.ChangeUsernameView;

/** Changes the member's (login) name; the server checks the old one. */
public class ChangeUsernameActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new ChangeUsernameView(this, this));
	}
}
