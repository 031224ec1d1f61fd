package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;

/** A row of small pictures (a comment's or a feed entry's). */
public class LayoutImageView extends LinearLayout {

	public LayoutImageView(Context context) {
		super(context);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows one thumbnail per picture URL. */
	public void setImageResource(BaseActivity activity, ArrayList pictures) {
		removeAllViews();
		int side = activity.screenWidth / 5;
		for (Object url : pictures) {
			ImageView image = new ImageView(activity);
			addView(image, new LinearLayout.LayoutParams(side, side));
			activity.imageLoader.loadImage(activity, unnamed.ApiClient.resolveImageUrl(activity, url + "", side, side), image,
					activity.loadingImage, side, side, null, 0);
		}
	}
}
