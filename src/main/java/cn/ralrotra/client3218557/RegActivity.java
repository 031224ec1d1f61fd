/*
 * Shows the registration form: onCreate builds a RegFormView, passing this activity for both
 * arguments, and hands it to BaseActivity's showView.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;


import unnamed.RegFormView;

/** Registration form: mobile, password, verification code and referrer. */
public class RegActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new RegFormView(this, this));
	}
}
