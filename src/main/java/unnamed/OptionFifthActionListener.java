/*
 * Shows the about dialog with the app name, the version label and the installed versionName. The
 * version is looked up from the package manager each time the entry is clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;

/** The "about" entry: the app's name and version. */
final class OptionFifthActionListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	OptionFifthActionListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		String version;
		// Any lookup failure leaves the version empty, so the dialog still opens and its text ends
		// with the label and a trailing space.
		try {
			version = adapter.activity.getPackageManager().getPackageInfo(adapter.activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			version = "";
		}
		new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.option_about)
				.setMessage(adapter.activity.getString(R.string.app_name) + " " + adapter.activity.getString(R.string.about_version)
						+ " " + version).setPositiveButton(R.string.ok, null).show();
	}
}
