/*
 * A cancelable dialog showing the loading_dialog layout; create is the only way to get one, and
 * the caller shows it and dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import cn.ralrotra.client3218557.R;

/** The spinner shown while a screen loads. */
public final class LoadingDialog extends Dialog {

	private LoadingDialog(Context context) {
		super(context);
		setContentView(R.layout.loading_dialog);
		setCancelable(true);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}
}
