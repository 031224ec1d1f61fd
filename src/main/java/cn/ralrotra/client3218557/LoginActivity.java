/*
 * A thin activity that shows a LoginView, given this activity as both context and owner, and keeps
 * a Handler. The Handler is created during construction on the UI thread.
 */
package cn.ralrotra.client3218557;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/** Password login (passport): user name and password; returns RESULT_OK once logged in. */
public class LoginActivity extends BaseActivity {
	private Handler handler = new Handler();

	/** The UI handler that the screen's worker threads post their results to. */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showView(new LoginView(this, this));
	}
}
