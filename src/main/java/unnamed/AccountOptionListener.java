/*
 * Asks for confirmation in an account dialog with OK and Cancel. OK hands on to
 * ExtendAccountListener, which gets this listener; Cancel has no listener and only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;

/** The "account" entry: asks, then opens the account management. */
final class AccountOptionListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	AccountOptionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.title_account)
				.setPositiveButton(R.string.ok, new ExtendAccountListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
