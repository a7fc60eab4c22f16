/*
 * Plays a video from the url extra through a MediaPlayer drawn on a SurfaceView. The player is
 * prepared asynchronously, and it gets a MediaPreparedListener bound to this activity. The
 * controls and the close button also get listeners bound to the activity, which reach its views,
 * player, handler and scheduler through the static getters. The surface callbacks attach and
 * detach the display as the surface comes and goes, and onDestroy stops the scheduler before
 * releasing the player.
 */
package com.calnonix.jiuyuan.client1869440;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.MediaPlayerCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.PlayPauseClickListener;
import unnamed.SeekBarProgressListener;

/**
 * Plays the video of a "video:" link (extra "url"): it starts once prepared, with play and pause,
 * a seek bar and the time updated every second.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {
	private Handler uiHandler = new Handler();
	/**
	 * A single background thread for scheduled work, stopped with shutdownNow in onDestroy.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private MediaPlayer player;
	private View loadingView;
	private TextView timeText, titleText;
	private SeekBar seekBar;
	private ImageView playPauseButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediaplayer);
		MyApplication.instance.init(this);
		loadingView = findViewById(R.id.videoloading);
		timeText = (TextView) findViewById(R.id.videotime);
		titleText = (TextView) findViewById(R.id.videotitle);
		seekBar = (SeekBar) findViewById(R.id.videoseek);
		playPauseButton = (ImageView) findViewById(R.id.videoplay);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
		findViewById(R.id.videoclose).setOnClickListener(new MediaPlayerCloseClickListener(this));
		((SurfaceView) findViewById(R.id.videosurface)).getHolder().addCallback(this);

		Uri uri = getIntent().getParcelableExtra("url");
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPreparedListener(this));
		// setDataSource can throw, and prepareAsync throws at once in a wrong player state. Either
		// way the message is shown and the screen closes instead of crashing.
		try {
			player.setDataSource(this, uri);
			player.prepareAsync();
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.wrong) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The scheduler is shut down first so that no scheduled task uses the player after
		// release; release frees the player's native resources.
		scheduler.shutdownNow();
		player.release();
		super.onDestroy();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaching keeps the player from drawing to a surface that no longer exists.
		player.setDisplay(null);
	}

	/** "mm:ss" of a time in milliseconds. */
	public static String formatTime(int ms) {
		// Negative times are clamped to 0. For example, 125000 ms is 125 s and shows as "02:05".
		// Minutes are not wrapped into hours, so 3725000 ms shows as "62:05".
		int seconds = Math.max(0, ms) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static Handler getUiHandler(MediaPlayerActivity activity) {
		return activity.uiHandler;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPauseButton;
	}
}
