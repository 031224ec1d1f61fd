/*
 * Raises the number in a MyRange's text box by one when pressed, up to the smaller of 99999 and
 * the range's max value.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.component.MyRange;

//加号事件监听类
public final class RangeIncrementListener implements View.OnClickListener {
	private MyRange range;

	public RangeIncrementListener(MyRange paramMyRange) {
		this.range = paramMyRange;
	}

	public final void onClick(View paramView) {
		try {
			// With max 10, "9" becomes "10" while "10" stays as it is. In both cases the increment
			// listener receives the resulting value.
			if ((Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < 99999)
					&& (Integer.parseInt(MyRange.getEditText(this.range)
							.getText().toString()) < MyRange
							.getMaxValue(this.range))) {
				MyRange.getEditText(this.range).setText(""
						+ (1 + Integer.parseInt(MyRange.getEditText(this.range)
								.getText().toString())));
			}
			MyRange.getEditText(this.range).setSelection(
					MyRange.getEditText(this.range).getText().length());
			if (MyRange.getIncrementListener(this.range) != null) {
				MyRange.getIncrementListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range)
						.getText().toString()));
			}
		} catch (NumberFormatException ne) {
			MyRange.getEditText(this.range).setText("1");
			MyRange.getEditText(this.range).setSelection(
					MyRange.getEditText(this.range).getText().length());
		}
	}
}
