/*
 * Hosts a ChangePasswordView in BaseActivity's content once super.onCreate has built it; the
 * static getHandler gives other classes the handler that was made with the activity.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/** Changes the member's password; the server checks the old one. */
public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	/** The UI handler that the screen's worker threads post their results to. */
	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new ChangePasswordView(this, this));
	}
}
