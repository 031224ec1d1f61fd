/*
 * Click listener that forwards every click to the image viewer's controls object by calling toggle
 * on it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.ImageViewerActivity;

public final class ControlClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ControlClickListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.controls.toggle();
	}
}
