/*
 * A quantity stepper built in code: a minus button, a number-only text box starting at "1" and a
 * plus button, each wired to a listener class given this view. Those listeners reach the text box,
 * the maximum and the three callbacks through the static getters; this class only stores them.
 * getValue reads the box and falls back to 1 when the text is not an int.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3218557.R;
import unnamed.RangeDecrementListener;
import unnamed.RangeIncrementListener;
import unnamed.RangeTextWatcher;

/** A quantity stepper: "-", a number box and "+"; the value stays within 1..max (at most 99999). */
public class MyRange extends LinearLayout {
	/** Told the new value after a step or an edit. */
	public interface OnValueChangedListener {
		void onValueChanged(int value);
	}

	private EditText editText;
	/**
	 * The upper bound that the listeners read through getMaxValue. setMaxValue only stores it and
	 * does not change the value shown.
	 */
	private int maxValue = 99999;
	private OnValueChangedListener incrementListener;
	private OnValueChangedListener decrementListener;
	private OnValueChangedListener valueChangedListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		Button minus = new Button(context);
		minus.setText(R.string.range_minus);
		minus.setOnClickListener(new RangeDecrementListener(this));
		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The text is set before the watcher is added, so this first "1" never reaches
		// RangeTextWatcher.
		editText.setText("1");
		editText.addTextChangedListener(new RangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText(R.string.range_plus);
		plus.setOnClickListener(new RangeIncrementListener(this));
		addView(minus);
		// Width 0 with weight 1 makes the box fill the space between the two buttons.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);
	}

	public int getValue() {
		try {
			// Text that is not an int reads as 1: an empty box gives 1, and "99999999999", which
			// overflows int, also gives 1.
			return Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void setMaxValue(int max) {
		maxValue = max;
	}

	public void setOnIncrementListener(OnValueChangedListener l) {
		incrementListener = l;
	}

	public void setOnDecrementListener(OnValueChangedListener l) {
		decrementListener = l;
	}

	public void setOnValueChangedListener(OnValueChangedListener l) {
		valueChangedListener = l;
	}

	public static EditText getEditText(MyRange r) {
		return r.editText;
	}

	public static int getMaxValue(MyRange r) {
		return r.maxValue;
	}

	public static OnValueChangedListener getIncrementListener(MyRange r) {
		return r.incrementListener;
	}

	public static OnValueChangedListener getDecrementListener(MyRange r) {
		return r.decrementListener;
	}

	public static OnValueChangedListener getValueChangedListener(MyRange r) {
		return r.valueChangedListener;
	}
}
