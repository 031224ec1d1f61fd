/*
 * A minus button, a number and a plus button in a row. Each click steps the count by one, and
 * show() clamps it into 1..max, updates the text and disables the button at either end.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** "-" count "+": a count from 1 to max. */
public class CountPicker extends LinearLayout implements View.OnClickListener {
	private final Button minus, plus;
	private final TextView text;
	private int number = 1;
	/**
	 * The default upper bound; setMax replaces it and clamps the current count at once.
	 */
	private int max = 99999;

	public CountPicker(Context context) {
		super(context);
		minus = new Button(context);
		minus.setText("-");
		text = new TextView(context);
		plus = new Button(context);
		plus.setText("+");
		addView(minus);
		addView(text);
		addView(plus);
		minus.setOnClickListener(this);
		plus.setOnClickListener(this);
		show();
	}

	public void onClick(View v) {
		number += v == plus ? 1 : -1;
		show();
	}

	public int getNumber() {
		return number;
	}

	public void setMax(int max) {
		this.max = max;
		show();
	}

	private void show() {
		// With max 5, a count of 7 becomes min(7,5)=5. With max 0, min gives 0 or less and the
		// outer max lifts it to 1, so the count is never below 1.
		number = Math.max(1, Math.min(number, max));
		text.setText(String.valueOf(number));
		minus.setEnabled(number > 1);
		plus.setEnabled(number < max);
	}
}
