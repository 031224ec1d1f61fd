/*
 * A TextView that draws a rectangular border over its text after the normal drawing. setChecked
 * switches the border's color and width between the normal and checked looks and asks for a
 * redraw.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ralrotra.client3218557.R;

/** A spec choice: a text with a border that turns red when checked. */
public class MyBorderTextView extends TextView {
	private boolean checked;
	private Paint paint = new Paint();

	public MyBorderTextView(Context context) {
		super(context);
	}

	public MyBorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.STROKE);
		// Checked draws a 4-pixel stroke in border_checked; unchecked draws 2 pixels in
		// border_normal.
		paint.setStrokeWidth(checked ? 4 : 2);
		paint.setColor(getResources().getColor(checked ? R.color.border_checked : R.color.border_normal));
		// The rectangle is inset by one pixel on every side so that its edges fall inside the
		// view's bounds.
		canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
	}
}
