/*
 * Clips the ImageView's normal drawing to a circle centred in the view, whose diameter is the
 * shorter side.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView drawn inside a circle (avatars, shop pictures). */
public class RoundImageView extends ImageView {
	private Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas canvas) {
		clip.reset();
		// The path is rebuilt on every draw so that size changes are followed: a 200 by 100 view
		// gets a circle of radius 50 at (100, 50).
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// save and restore stop the clip from affecting anything drawn on the canvas after this
		// view.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
