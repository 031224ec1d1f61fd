package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.ImageView;

/** An image cut to a circle (avatars). */
public class RoundImageView extends ImageView {
	private final Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas canvas) {
		clip.reset();
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
