/*
 * On click, captures both trimmed names and runs itself on a new thread, which sends them to
 * UserNameEdit together with the common params. On success it stores the new name under "username"
 * in the "login" preferences, and the UI thread then shows a toast and finishes the activity. A
 * refusal shows the server message and keeps the screen open, and any exception during the request
 * shows the remote_url_failed text instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.ralrotra.client3218557.ChangeUsernameActivity;
import cn.ralrotra.client3218557.R;

/** Sends the change of the member name (the server checks the old one) and shows the answer. */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	final ChangeUsernameView outer;
	private EditText oldName;
	private EditText newName;
	private String oldText;
	private String newText;

	/**
	 * The activity argument is not stored; run reads the activity from outer.
	 */
	ChangeUsernameClickListener(ChangeUsernameView outer, ChangeUsernameActivity activity, EditText oldName, EditText newName) {
		this.outer = outer;
		this.oldName = oldName;
		this.newName = newName;
	}

	public final void onClick(View v) {
		// Both names are read on the UI thread before the thread starts, so the worker only uses
		// these copies.
		oldText = oldName.getText().toString().trim();
		newText = newName.getText().toString().trim();
		new Thread(this).start();
	}

	public final void run() {
		final ChangeUsernameActivity activity = outer.activity;
		try {
			String url = ServerConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + ServerConfig.extension
					+ "?OldUserName=" + ServerConfig.encode(oldText) + "&NewUserName=" + ServerConfig.encode(newText)
					+ ServerConfig.getCommonParams(activity);
			final ActionResult status = new ActionResult(HttpClient.request(activity, url, 0, false, true).getObject("StatusInfo"));
			// commit writes synchronously on the worker thread, so the new name is stored before
			// the activity finishes.
			if (status.success)
				activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newText).commit();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (!status.success) {
						ActionRouter.showResultMessage(activity, status.message, status);
						return;
					}
					Toast.makeText(activity, status.message, Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			});
		} catch (Exception e) {
			ApiClient.logError("ChangeUsername", "name", e);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					ActionRouter.showResultMessage(activity, activity.getString(R.string.remote_url_failed), null);
				}
			});
		}
	}
}
