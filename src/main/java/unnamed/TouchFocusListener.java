/*
 * Touch listener for the image viewer that shows the controls on every touch. On down and up
 * events it also gives the touched view focus if it lacks it. It returns false, so the view still
 * handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3218557.ImageViewerActivity;

public final class TouchFocusListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public TouchFocusListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.controls.show();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus()) {
					v.requestFocus();
				}
				break;
		}
		return false;
	}
}
