/*
 * Runs once the media player is prepared. It replaces the loading view with the time view, shows
 * the activity title and starts playback. It then schedules a progress update every second, the
 * first one after one second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client3218557.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	/**
	 * Package-visible so the progress timer can reach the activity.
	 */
	final MediaPlayerActivity activity;

	public MediaPlayerPreparedListener(MediaPlayerActivity mediaPlayerActivity) {
		activity = mediaPlayerActivity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleView(activity).setText(activity.getTitle());
		mp.start();
    	MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
}
