/*
 * Click listener that closes the image viewer it was built with by finishing that activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.ImageViewerActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public CloseActivityClickListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
