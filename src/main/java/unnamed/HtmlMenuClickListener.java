package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client3218557.HtmlModeActivity;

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
		if (HtmlModeActivity.isTouching(initTask.loader.activity))
			return;
		if (initTask.loader.activity.webView.canGoBack())
			initTask.loader.activity.webView.goBack();
		else
			new AlertDialog.Builder(initTask.loader.activity).setIcon(2130837672).setTitle(2131165224)
					.setMessage(2131165375).setPositiveButton(2131165221, new ExitDialogListenerAlt(this))
					.setNegativeButton(2131165222, null).show();
	}
}
