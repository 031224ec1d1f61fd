/*
 * Maps the tapped dialog entry to a platform text style: 0 is small, 1 is medium and any other
 * index is large, so index 2 gives TextAppearance_Large. The style is saved under txtSize in the
 * htmlshow preferences, the dialog is closed, and the content is reloaded on the same thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Keeps the chosen text size (small, medium, large) and shows the page in it. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	private ContentTextSizeMenuListener outer;

	TextSizeChoiceListener(ContentTextSizeMenuListener outer) {
		this.outer = outer;
	}

	public final void onClick(DialogInterface dialog, int which) {
		int style = which == 0 ? android.R.style.TextAppearance_Small
				: which == 1 ? android.R.style.TextAppearance_Medium : android.R.style.TextAppearance_Large;
		outer.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", style).commit();
		outer.view.dialog.dismiss();
		new ContentLoadDataRunnable(outer.view).run();
	}
}
