/*
 * Creates one active media session on the application context and advertises a fixed set of
 * transport actions. Incoming commands go to MediaSessionCallback, and the player publishes
 * playing or paused through updatePlaybackState.
 */
package app.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.context.ContextUtils;

/**
 * 使用系统提供的MediaSession做播放器状态的同步和控制
 */
public class MediaSessionManager {
	public MediaSessionCompat mediaSession;
	/**
	 * Reused builder: the actions set in the constructor stay in every state that
	 * updatePlaybackState builds later.
	 */
	public PlaybackStateCompat.Builder playbackState;

	/**
	 * 初始化MediaSession
	 */
	public MediaSessionManager() {
		Context appContext = ContextUtils.appContext;
		//创建MediaSession对象
		mediaSession = new MediaSessionCompat(appContext, "MediaSessionManager");
		Intent mediaButtonIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		//将Intent中的包名移除
		if (null != mediaButtonIntent) {
			mediaButtonIntent.setPackage(null);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT means a later manager reuses the same
		// PendingIntent and replaces its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		//为MediaSession对象设置点击事件
		mediaSession.setMediaButtonReceiver(pendingIntent);
		//激活MediaSession对象
		mediaSession.setActive(true);
		//3: 处理媒体按键和传输控制
		mediaSession.setFlags(3);
		playbackState = new PlaybackStateCompat.Builder();
		//567: 停止、暂停、播放、上一首、下一首、播放/暂停
		playbackState.setActions(567L);
		mediaSession.setPlaybackState(playbackState.build());
		mediaSession.setCallback(new MediaSessionCallback(this), null);
	}

	/**
	 * 更新播放状态
	 */
	public void updatePlaybackState(boolean isPlaying) {
		if (null == mediaSession) {
			AppLogger.logWarning("MediaSessionManager", "mMediaSessionCompat not init");
			return;
		}
		if (isPlaying) {
			float rate = 1.0f;
			long updateTime = SystemClock.elapsedRealtime();
			//3: 播放中
			playbackState.setState(3, -1L, rate, updateTime);
		} else {
			float rate = 0.0f;
			long updateTime = SystemClock.elapsedRealtime();
			//2: 暂停
			playbackState.setState(2, -1L, rate, updateTime);
		}
		mediaSession.setPlaybackState(playbackState.build());
	}
}
