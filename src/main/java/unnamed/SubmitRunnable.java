/*
 * Runs on a worker thread. It posts the registration form to /passport/UserReg, stores the
 * returned session on success, then switches to the UI thread to report. Success shows the message
 * in a toast, sets RESULT_OK and closes the activity. A failed status or any exception shows a
 * message instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.RegActivity;

/**
 * Registers with the form's mobile number and password (code and referrer may be empty). On
 * success the new member is logged in as after a password login.
 */
final class SubmitRunnable implements Runnable {
	private RegSubmitListener listener;
	private String mobile;
	private String loginPw;
	private String cvm;
	private String promoter;

	SubmitRunnable(RegSubmitListener listener, String mobile, String loginPw, String cvm, String promoter) {
		this.listener = listener;
		this.mobile = mobile;
		this.loginPw = loginPw;
		this.cvm = cvm;
		this.promoter = promoter;
	}

	public final void run() {
		final RegActivity activity = listener.parent.activity;
		try {
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserReg." + ServerConfig.extension
					+ "?" + ServerConfig.getCommonParams(activity);
			// The password goes in the request's body, out of the URL.
			String form = "Mobile=" + ServerConfig.encode(mobile) + "&PassWord=" + ServerConfig.encode(loginPw) + "&Code="
					+ ServerConfig.encode(cvm) + "&Promoter=" + ServerConfig.encode(promoter);
			// HttpClient.post returns the reply directly, so this call blocks the thread until the
			// server answers.
			final RegResult result = new RegResult(HttpClient.post(url, form));
			if (result.status.success) {
				// The token is set both in memory and in the login preferences so that later
				// requests carry it. The user name is saved and the stored password is blanked.
				ServerConfig.loginStr = result.loginStr;
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", result.loginStr)
						.putString("username", result.userName).putString("password", "").commit();
			}
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (!result.status.success) {
						ActionRouter.showResultMessage(activity, result.status.message, result.status);
						return;
					}
					Toast.makeText(activity, result.status.message, Toast.LENGTH_SHORT).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			});
		} catch (Exception e) {
			// Any exception from building, sending or reading the request is logged, then shown as
			// the general remote_url_failed text with no status.
			ApiClient.logError("SubmitRunnable", "register", e);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					ActionRouter.showResultMessage(activity, activity.getString(R.string.remote_url_failed), null);
				}
			});
		}
	}
}
