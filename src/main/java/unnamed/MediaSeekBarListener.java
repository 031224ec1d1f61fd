/*
 * Seeks the activity's media player when the user drags the seek bar; the start-tracking and
 * stop-tracking callbacks do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client3218557.MediaPlayerActivity;

public final class MediaSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaSeekBarListener(MediaPlayerActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
        // only user drags seek the player, scaled from bar position to track duration
        if (fromUser) {
            // The bar fraction is scaled to the track, so progress 50 of max 100 on a 240000 ms
            // track seeks to 120000 ms.
            MediaPlayerActivity.getMediaPlayer(activity).seekTo(
                    (int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getMediaPlayer(
                            activity).getDuration()));
            seekBar.setProgress(progress);

        }

    }
}
