/*
 * Steps the HTML mode web view back one page. With no history left, it shows a confirm dialog
 * whose OK goes to ExitDialogListener and whose Cancel, having no listener, only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.R;

/** Back in HTML mode: the page before, or on the first page the question to leave the app. */
final class HtmlBackClickListener implements View.OnClickListener {
	final HtmlModeInitTask initTask;

	HtmlBackClickListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View v) {
		if (initTask.loader.activity.webView.canGoBack())
			initTask.loader.activity.webView.goBack();
		else
			new AlertDialog.Builder(initTask.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.default_web_dialog_title)
					.setMessage(R.string.exit_confirm).setPositiveButton(R.string.default_web_dialog_ok, new ExitDialogListener(this))
					.setNegativeButton(R.string.default_web_dialog_cancel, null).show();
	}
}
