/*
 * Touch listener that shows the image viewer's controls on any touch. It returns false so the view
 * still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.ImageViewerActivity;

public final class WakeTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public WakeTouchListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.controls.show();
		return false;
	}
}
