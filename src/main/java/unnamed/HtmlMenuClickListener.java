/*
 * Steps back through the web view's history for the menu button; on the first page it asks before
 * leaving, through MenuExitDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;
import cn.ralrotra.client3218557.R;

/**
 * A click of the menu button that no touch handled (keys, accessibility): the page before, or the
 * question to leave the app.
 */
final class HtmlMenuClickListener implements View.OnClickListener {
	final HtmlModeInitTask initTask;

	HtmlMenuClickListener(HtmlModeInitTask initTask) {
		this.initTask = initTask;
	}

	public final void onClick(View v) {
		// While HtmlModeActivity reports a touch in progress, the click does nothing.
		if (HtmlModeActivity.isTouching(initTask.loader.activity))
			return;
		if (initTask.loader.activity.webView.canGoBack())
			initTask.loader.activity.webView.goBack();
		else
			new AlertDialog.Builder(initTask.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.default_web_dialog_title)
					.setMessage(R.string.exit_confirm).setPositiveButton(R.string.default_web_dialog_ok, new MenuExitDialogListener(this))
					.setNegativeButton(R.string.default_web_dialog_cancel, null).show();
	}
}
