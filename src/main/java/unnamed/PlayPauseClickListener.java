/*
 * Play/pause handler that acts on the player's current state. When playing, it pauses and shows
 * the play icon. Otherwise it starts playback and shows the pause icon, so the icon shows the next
 * action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3218557.MediaPlayerActivity;
import cn.ralrotra.client3218557.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity mediaPlayerActivity) {
        activity = mediaPlayerActivity;
    }
    
	@Override
	public final void onClick(View v) {
		if(MediaPlayerActivity.getMediaPlayer(activity).isPlaying()) {
    		MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.player_play);
    		MediaPlayerActivity.getMediaPlayer(activity).pause();
    	} else {
    		MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.player_pause);
    		MediaPlayerActivity.getMediaPlayer(activity).start();
    	}
	}
}
