/*
 * Callback that the loader, or ExoMediaPlayer itself, drives to load a track into the engine.
 * onTrackChanged sets the data source, applies any stored playback parameters and prepares the
 * media source. Any failure is reported through the player's errorListener2.
 */
package app.media.exo;

import com.jaltalor.platform.player.audio.entity.Playable;

import com.google.android.exoplayer2.PlaybackParameters;

import app.media.session.AppLogger;
import app.player.callback.PlaybackEventListener;
import app.util.CommonUtils;

public class InternalPlayerListener implements PlaybackEventListener {

	public final ExoMediaPlayer player;

	public InternalPlayerListener(ExoMediaPlayer player) {
		this.player = player;
	}

	@Override
	public void onBuffering(final int bufferPercent) {
		// Buffer updates reach onProgress 100 ms later, on the player's main-thread handler.
		player.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onProgress(bufferPercent);
			}
		}, 100);
	}

	@Override
	public void onProgress(int progress) {
		if (null != player.errorListener2) {
			player.errorListener2.onError(null, progress, progress);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onTrackChanged(Playable playable) {
		if (null == player.errorListener2) {
			AppLogger.logWarning("InternalMediaPlayer", "onContinue: 拦截器失效 不准播放");
			return;
		}
		try {
			player.setDataSource(playable.getUrl());
			if (null != player.mediaSource) {
				PlaybackParameters parameters = player.playbackParameters;
				if (null != parameters) {
					player.player.setPlaybackParameters(parameters);
				}
				((ExoMediaPlayer2) player).preparing = true;
				player.player.prepare(player.mediaSource);
			}
		} catch (Throwable e) {
			CommonUtils.logError("InternalMediaPlayer", "onContinue: " + playable.getUrl());
			CommonUtils.logError("InternalMediaPlayer", "onContinue: ", e);
			if (null != player.errorListener2) player.errorListener2.onError(null, -202002, -1);
		}
	}
}
