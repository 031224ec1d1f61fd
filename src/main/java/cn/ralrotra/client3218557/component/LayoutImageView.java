/*
 * Lays out a list of picture URLs as square images, three to a row, each a quarter of the screen's
 * width on a side. setImageResource clears the old grid, then hands each image to the activity's
 * imageLoader with a URL that ApiClient resolves for that size.
 */
package cn.ralrotra.client3218557.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client3218557.BaseActivity;
import unnamed.ApiClient;

/** A grid of pictures, three a row, loaded from their URLs. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context) {
		this(context, null);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setImageResource(BaseActivity activity, ArrayList pictures) {
		removeAllViews();
		// On a 1080-pixel-wide screen each side is 1080 / 4 = 270 pixels, so a row of three uses
		// 810.
		int side = getResources().getDisplayMetrics().widthPixels / 4;
		LinearLayout row = null;
		for (int i = 0; i < pictures.size(); i++) {
			// Indexes 0, 3, 6 and so on open a new row, so row is set before its first use.
			if (i % 3 == 0) {
				row = new LinearLayout(getContext());
				addView(row);
			}
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(image, new LayoutParams(side, side));
			activity.imageLoader.loadImage(activity, ApiClient.resolveImageUrl(activity, String.valueOf(pictures.get(i)), side, side),
					image, side, side, null, 0);
		}
	}
}
