/*
 * Lowers the number in a MyRange's text box by one when pressed, never going below 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.component.MyRange;

//减号事件监听类
public final class RangeDecrementListener implements View.OnClickListener {
	private MyRange range;

	public RangeDecrementListener(MyRange paramMyRange) {
		this.range = paramMyRange;
	}

	public final void onClick(View paramView) {
		try {
			if (Integer.parseInt(MyRange.getEditText(this.range).getText()
					.toString()) > 1) {
				MyRange.getEditText(this.range).setText(""
						+ (Integer.parseInt(MyRange.getEditText(this.range)
								.getText().toString()) - 1));
				MyRange.getEditText(this.range).setSelection(
						MyRange.getEditText(this.range).getText().length());
			}
			if (MyRange.getDecrementListener(this.range) != null) {
				MyRange.getDecrementListener(this.range).onValueChanged(Integer.parseInt(MyRange.getEditText(this.range)
						.getText().toString()));
			}
		} catch (NumberFormatException ne) {
			MyRange.getEditText(this.range).setText("1");
			MyRange.getEditText(this.range).setSelection(
					MyRange.getEditText(this.range).getText().length());
		}
	}
}
