/*
 * Updates the elapsed/total time text and the progress bar while the player is playing. When
 * paused or stopped it leaves them unchanged.
 */
package unnamed;

import cn.ralrotra.client3218557.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable {
	private ProgressTimerTask timerTask;

	ProgressUpdateRunnable(ProgressTimerTask progressTimerTask) {
		timerTask = progressTimerTask;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getMediaPlayer(timerTask.preparedListener.activity)
				.isPlaying()) {
			// Position is a float, so position / duration is a fraction rather than integer
			// division. Example: 30000 ms of 120000 ms with a bar maximum of 100 sets progress 25.
			float position = MediaPlayerActivity
					.getMediaPlayer(timerTask.preparedListener.activity)
					.getCurrentPosition();
			int duration = MediaPlayerActivity
					.getMediaPlayer(timerTask.preparedListener.activity)
					.getDuration();
			MediaPlayerActivity.getTimeView(timerTask.preparedListener.activity)
					.setText(
							MediaPlayerActivity.formatTime((int) position)
									+ " / "
									+ MediaPlayerActivity.formatTime(duration));
			MediaPlayerActivity
					.getProgressBar(timerTask.preparedListener.activity)
					.setProgress(
							(int) (position / duration * MediaPlayerActivity
									.getProgressBar(timerTask.preparedListener.activity)
									.getMax()));
		}
	}
}
