/*
 * Click listener that opens the full image viewer for the dialog's source id, passed as the
 * SourceID extra. It then finishes the dialog so it doesn't stay on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3218557.ImageViewDialogActivity;
import cn.ralrotra.client3218557.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;

	public OpenViewerClickListener(ImageViewDialogActivity imageViewDialogActivity) {
		activity = imageViewDialogActivity;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity,
                ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
        activity.startActivity(intent);
        activity.finish();
	}
}
