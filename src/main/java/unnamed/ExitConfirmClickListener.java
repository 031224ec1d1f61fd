/*
 * Positive button of the exit confirmation dialog. It sets the HTML activity's result to OK, calls
 * the application's exit and then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3218557.MyApplication;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	private HtmlTouchListener touchListener;

	ExitConfirmClickListener(HtmlTouchListener htmlTouchListener) {
		touchListener = htmlTouchListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		touchListener.owner.loader.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        System.exit(0);
	}
}
