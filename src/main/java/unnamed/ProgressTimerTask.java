/*
 * Runs on the scheduler thread every second. It posts a ProgressUpdateRunnable to the activity's
 * handler, so the views are updated on that handler's thread rather than the scheduler's.
 */
package unnamed;

import cn.ralrotra.client3218557.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
	final MediaPlayerPreparedListener preparedListener;

	ProgressTimerTask(MediaPlayerPreparedListener mediaPlayerPreparedListener) {
		preparedListener = mediaPlayerPreparedListener;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(preparedListener.activity)
				.post(new ProgressUpdateRunnable(this));
	}
}
