package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A number from 1 to a maximum, typed in a field. */
public class MyRange extends LinearLayout {
	private EditText edit;
	private int maxValue;

	public MyRange(Context context, int value, int maxValue) {
		super(context);
		this.maxValue = maxValue;
		edit = new EditText(context);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setText(String.valueOf(value));
		addView(edit, new LayoutParams(-1, -2));
	}

	/** The number typed, kept within 1 and the maximum. */
	public int getValue() {
		try {
			return Math.max(1, Math.min(maxValue, Integer.parseInt(edit.getText().toString().trim())));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static EditText getEditText(MyRange range) {
		return range.edit;
	}
}
