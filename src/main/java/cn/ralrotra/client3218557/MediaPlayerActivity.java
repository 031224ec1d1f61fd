/*
 * Builds a simple vertical player screen in code and starts preparing the media asynchronously,
 * with a spinner showing meanwhile. The listeners for preparing, seeking, play/pause and close all
 * get the activity and reach its player, views, handler and scheduler through the static getters.
 * The scheduler and handler are owned here and only handed out. onDestroy stops the scheduler
 * before releasing the player.
 */
package cn.ralrotra.client3218557;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.MediaPlayerPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/** Plays the action's audio or video: play and pause, the time, and a bar to seek. */
public class MediaPlayerActivity extends Activity {
	/**
	 * One player per activity, created with it and released in onDestroy; it must not be used
	 * after release.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private Handler handler = new Handler();
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar progressBar;
	private ImageView playPauseButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		setTitle(item.title);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(this);
		root.addView(titleView);
		// The spinner is visible from the start, while the time line stays hidden until something
		// makes it visible.
		loadingView = new ProgressBar(this);
		root.addView(loadingView);
		timeView = new TextView(this);
		timeView.setVisibility(View.GONE);
		root.addView(timeView);
		progressBar = new SeekBar(this);
		// The range is 0 to 100, so the bar's position is a share of the whole, not a time.
		progressBar.setMax(100);
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		root.addView(progressBar);
		playPauseButton = new ImageView(this);
		playPauseButton.setImageResource(R.drawable.player_pause);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		root.addView(playPauseButton);
		Button close = new Button(this);
		close.setText(R.string.content_close);
		close.setOnClickListener(new CloseClickListener(this));
		root.addView(close);
		setContentView(root);
		try {
			// The url goes through the same resolver as images. If setDataSource throws,
			// prepareAsync is never reached: the error is logged and the screen stays on the
			// spinner.
			mediaPlayer.setDataSource(ApiClient.resolveImageUrl(this, item.url, 0, 0));
			mediaPlayer.setOnPreparedListener(new MediaPlayerPreparedListener(this));
			// Returns at once; preparing goes on in the background and ends in the prepared
			// listener.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			ApiClient.logError("MediaPlayerActivity", item.url, e);
		}
	}

	protected void onDestroy() {
		// Shut down before the player is released, so no further scheduled task starts. A task
		// that is already running is interrupted, not waited for.
		scheduler.shutdownNow();
		mediaPlayer.release();
		super.onDestroy();
	}

	public static View getLoadingView(MediaPlayerActivity a) {
		return a.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity a) {
		return a.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity a) {
		return a.titleView;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a) {
		return a.scheduler;
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity a) {
		return a.mediaPlayer;
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity a) {
		return a.playPauseButton;
	}

	public static Handler getHandler(MediaPlayerActivity a) {
		return a.handler;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity a) {
		return a.progressBar;
	}

	/** "mm:ss" of a time in milliseconds. */
	public static String formatTime(int ms) {
		// Whole seconds are truncated and then split into minutes and seconds; for example, 125999
		// ms gives 125 s, shown as 02:05. Minutes are not capped at 59, so 3600000 ms shows as
		// 60:00.
		int s = ms / 1000;
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
