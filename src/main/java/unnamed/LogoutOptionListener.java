/*
 * Handles a tap on the log-out entry of the options list by opening a confirmation dialog on the
 * adapter's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;

/** The "log out" entry: asks first. */
final class LogoutOptionListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	LogoutOptionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		// Only OK goes on to LogoutDialogListener, which receives this listener and through it the
		// adapter; Cancel has a null listener and only closes.
		new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_confirm)
				.setMessage(R.string.logout_confirm).setPositiveButton(R.string.ok, new LogoutDialogListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
