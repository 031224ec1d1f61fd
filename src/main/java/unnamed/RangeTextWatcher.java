/*
 * Limits a MyRange's text box to five characters and to the range's max value, moving the cursor
 * to the end after each change. Each value that parses is reported to the value-changed listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3218557.component.MyRange;

//数字框发生变化时的处理类
public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange paramMyRange) {
		this.range = paramMyRange;
	}

	/**
	 * Empty or otherwise unparsable text is skipped quietly, so the listener only ever receives
	 * whole numbers.
	 */
	public final void afterTextChanged(Editable paramEditable) {
		try {
			if (MyRange.getValueChangedListener(this.range) != null) {
				MyRange.getValueChangedListener(this.range).onValueChanged(
						Integer.parseInt(MyRange.getEditText(this.range)
								.getText().toString()));
			}
		} catch (NumberFormatException ne) {
		}
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		// Input is cut to 5 characters, so the largest value is 99999. Calling setText here runs
		// this watcher again, which checks the cut text.
		if (paramCharSequence.length() > 5) {
			MyRange.getEditText(this.range).setText(
					paramCharSequence.subSequence(0, 5));
			return;
		}
		// Empty text is left alone. With max 50, typing "75" replaces the text with "50".
		if ((paramCharSequence.length() != 0)
				&& (Integer.parseInt(paramCharSequence.toString()) > MyRange
						.getMaxValue(this.range))) {
			MyRange.getEditText(this.range).setText(
					"" + MyRange.getMaxValue(this.range));
		}
		MyRange.getEditText(this.range).setSelection(
				MyRange.getEditText(this.range).getText().length());
	}
}
