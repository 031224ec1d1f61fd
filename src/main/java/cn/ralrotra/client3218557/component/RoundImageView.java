package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of a row (a shop, an avatar). */
public class RoundImageView extends ImageView {
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
