/*
 * Adapts an ExoMediaPlayer2 engine to the AudioPlayer interface. prepareAsync passes the current
 * Playable to a PlaybackCallbackRegistry loader, or, when there is none, to an
 * InternalPlayerListener on the main thread; that listener sets the data source and prepares the
 * engine. Seeks made while preparing is true wait in pendingSeekPosition until start runs.
 * InternalPlayerListener loads nothing while errorListener2 is null, so setOnErrorListener must
 * come before prepareAsync and must be called again after release or reset.
 */
package app.media.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.media.session.AppLogger;
import app.player.core.media.AudioPlayer;
import app.player.callback.PlaybackCallbackRegistry;
import app.player.callback.PlaybackEventListener;

public class ExoMediaPlayer extends ExoMediaPlayer2 implements AudioPlayer {

	public Playable playable;
	public boolean preparing = false;
	public boolean playAfterPrepare = false;
	/** 播放缓存 */
	public boolean isLocalCachePlay = false;
	public MediaPlayer.OnErrorListener errorListener2;
	public int bufferingPercent;
	/**
	 * Seek target kept while preparing is true. A value of 0 means no seek is pending, so start
	 * never replays a seek to position 0 from here.
	 */
	public int pendingSeekPosition;
	public PlaybackEventListener playerListener;
	/**
	 * Bound to the main looper, so posted prepare steps and error reports run on the main thread
	 * after prepareAsync has returned.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public PlaybackCallbackRegistry loader;

	public ExoMediaPlayer(Context context) {
		super(context);
		Class cls = AppLogger.loaderClass;
		// With no loader class the loader stays null, and prepareAsync then takes the posted path
		// that calls onTrackChanged directly.
		loader = null != cls ? (PlaybackCallbackRegistry) AppLogger.createRegistry(cls) : null;
	}

	@Override
	public Playable getPlayable() {
		return playable;
	}

	@Override
	public void setPlayable(Playable playable) {
		this.playable = playable;
	}

	@Override
	public void setCompleted(boolean localCachePlay) {
		isLocalCachePlay = localCachePlay;
	}

	@Override
	public boolean getPlayState() {
		return isLocalCachePlay;
	}

	@Override
	public void setPlayPending(boolean start) {
		this.playAfterPrepare = start;
	}

	@Override
	public boolean isPlayPending() {
		return playAfterPrepare;
	}

	@Override
	public void setPreparing(boolean playing) {
		this.preparing = playing;
	}

	@Override
	public boolean isPreparing() {
		return preparing;
	}

	@Override
	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		//No implement
	}

	@Override
	public int getBufferPercent() {
		long duration = player.getDuration();
		player.verifyApplicationThread();
		long playedPosition = player.player.getBufferedPosition();
		int percent;
		if (duration > 0 && playedPosition <= duration) {
			// Buffered position as a share of duration, truncated: 50000 of 200000 ms gives 25. A
			// duration of 0 or less, or a buffered position past the end, gives 0.
			percent = (int) ((double) playedPosition / (double) duration * 100.0);
		} else {
			percent = 0;
		}
		// The listener fires only when percent changes, and it receives getBufferedPercentage() rather than
		// percent.
		if (percent != bufferingPercent && null != bufferingUpdateListener) {
			bufferingUpdateListener.onBufferingUpdate(null, player.getBufferedPercentage());
		}
		bufferingPercent = percent;
		return bufferingPercent;
	}

	@Override
	public void setBufferPercent(int bufferSizeInMS) {
	}

	@Override
	public void prepareAsync() {
		if (null != loader) {
			try {
				// The listener is created once and reused. Loader exceptions are printed and
				// reported to the error listener.
				loader.prepareWithCallback(playable, null != playerListener ? playerListener : (playerListener = new InternalPlayerListener(this)));
			} catch (Exception e) {
				e.printStackTrace();
				// Posted, like the branch below, so the error comes after the engine holds this player.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (null != errorListener2) errorListener2.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
					}
				});
			}
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (null == playerListener) playerListener = new InternalPlayerListener(ExoMediaPlayer.this);
					playerListener.onTrackChanged(playable);
				}
			});
		}
	}

	@Override
	public void release() {
		bufferingPercent = 0;
		preparing = false;
		errorListener2 = null;
		super.release();
	}

	@Override
	public void reset() {
		bufferingPercent = 0;
		preparing = false;
		release();
		initPlayer();
	}

	@Override
	public void seekTo(int position) {
		// Zeroing the cached percent makes the next getBufferPercent call notify the listener,
		// unless the new percent is also 0.
		bufferingPercent = 0;
		if (preparing) {
			pendingSeekPosition = position;
		} else {
			if (null != player) player.seekTo(position);
		}
	}

	@Override
	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener2 = listener;
		// errorListener2 is the field this class and InternalPlayerListener read. release here
		// clears only errorListener2.
		errorListener = listener;
	}

	@Override
	public void start() {
		if (null != player) {
			//4: 播放已结束
			if (player.getPlaybackState() == 4) {
				// Restarts a finished track from the beginning instead of resuming at its end.
				seekTo(0);
			}
			player.setPlayWhenReady(true);
		}
		if (pendingSeekPosition > 0) {
			seekTo(pendingSeekPosition);
			pendingSeekPosition = 0;
		}
	}

	@Override
	public String toString() {
		return "ExoInternalMediaPlayer{" +
				"playable=" + playable +
				", preparing=" + preparing +
				", playAfterPrepare=" + playAfterPrepare +
				", isLocalCachePlay=" + isLocalCachePlay +
				", bufferingPercent=" + bufferingPercent +
				'}';
	}
}
