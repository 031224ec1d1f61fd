/*
 * Click handler that finishes the media player activity, closing the screen on any click.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener {

	private MediaPlayerActivity activity;

	public CloseClickListener(MediaPlayerActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
