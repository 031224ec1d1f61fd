package unnamed;

import android.app.AlertDialog;
import android.view.View;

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
			new AlertDialog.Builder(initTask.loader.activity).setIcon(2130837672).setTitle(2131165224)
					.setMessage(2131165375).setPositiveButton(2131165221, new ExitDialogListener(this))
					.setNegativeButton(2131165222, null).show();
	}
}
