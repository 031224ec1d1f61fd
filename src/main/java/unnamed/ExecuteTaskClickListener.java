/*
 * Click handler for the reload entry of the image list. It starts a new ImageListTask for the
 * adapter's viewer activity, using that activity's current source id.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.ImageViewerActivity;

final class ExecuteTaskClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	ExecuteTaskClickListener(ImageListAdapter imageListAdapter) {
		adapter = imageListAdapter;
	}

	@Override
	public final void onClick(View v) {
		new ImageListTask(adapter.activity,
				ImageViewerActivity.getSourceId(adapter.activity))
		.execute();
	}
}
