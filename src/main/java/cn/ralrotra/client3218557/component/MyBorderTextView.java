package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** A spec option: a framed text that is checked (orange frame) or not (grey), dimmed when disabled. */
public class MyBorderTextView extends TextView {
	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		setPadding(16, 8, 16, 8);
		update();
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		update();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		update();
	}

	private void update() {
		GradientDrawable frame = new GradientDrawable();
		frame.setColor(Color.WHITE);
		frame.setStroke(checked ? 4 : 2, checked ? 0xFFFF6600 : 0xFF999999);
		setBackground(frame);
		setTextColor(isEnabled() ? Color.BLACK : 0xFFCCCCCC);
	}
}
