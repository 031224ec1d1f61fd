/*
 * Keeps a comment field to at most 140 characters and shows the current count next to it. The
 * counter turns red when the text runs over the limit and takes the normal intro colour otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3218557.R;
import cn.ralrotra.client3218557.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {

	private ActionView actionView;
	private CommentInputView inputView;

	public CharLimitTextWatcher(ActionView actionView, CommentInputView inputView) {
		this.actionView = actionView;
		this.inputView = inputView;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// The count is read before any trimming, so at 141 characters the counter reads 141
		// followed by the limit text.
		inputView.counterText.setText(inputView.inputText.getText().length() + actionView.getResources().getString(R.string.text_input_limit));
		int length = inputView.inputText.getText().length();
		if(length > 140) {
			// Cutting to the first 140 characters replaces the whole text, and setting text on the
			// field calls this watcher again with the shorter length.
			inputView.inputText.setText(inputView.inputText.getText().subSequence(0, 140));
			inputView.counterText.setTextColor(Color.RED);
		} else {
			inputView.counterText.setTextColor(actionView.getResources().getColor(R.color.text_intro));
		}
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		int length = inputView.inputText.getText().length();
		if(length > 140) {
			inputView.inputText.getText().subSequence(0, 140);
		}
	}

}
