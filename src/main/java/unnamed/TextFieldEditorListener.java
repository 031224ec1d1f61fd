/*
 * An editor-action listener that takes no part: it keeps nothing and reports every action as not
 * handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client3218557.view.ActionView;

public final class TextFieldEditorListener implements
		TextView.OnEditorActionListener {
	/**
	 * The ActionView argument is not stored.
	 */
	public TextFieldEditorListener(ActionView actionView) {
	}

	/**
	 * Returning false leaves the editor action to the default handling.
	 */
	public final boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		return false;
	}
}
