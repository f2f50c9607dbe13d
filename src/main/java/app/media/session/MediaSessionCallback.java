/*
 * Turns media session transport commands into service actions. Each callback logs its name and
 * hands one action string to the ServiceLauncher singleton, which is obtained with the application
 * context.
 */
package app.media.session;

import android.support.v4.media.session.MediaSessionCompat;

import app.context.ContextUtils;
import app.player.launcher.ServiceLauncher;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

	/**
	 * The manager argument is not kept; the callbacks depend only on ContextUtils.appContext being
	 * set.
	 */
	public MediaSessionCallback(MediaSessionManager mediaSessionManagerImpl){
	}

	@Override
	public void onPause() {
		AppLogger.logInfo("MediaSessionManager","MediaSessionCompat.Callback onPause");
		ServiceLauncher.getInstance(ContextUtils.appContext).startAction("com.jaltalor.player.pause");
	}

	@Override
	public void onPlay() {
		AppLogger.logInfo("MediaSessionManager","MediaSessionCompat.Callback onPlay");
		ServiceLauncher.getInstance(ContextUtils.appContext).startAction("com.jaltalor.player.play");
	}

	@Override
	public void onSkipToNext() {
		AppLogger.logInfo("MediaSessionManager","MediaSessionCompat.Callback onSkipToNext");
		ServiceLauncher.getInstance(ContextUtils.appContext).startAction("com.jaltalor.player.next");
	}

	@Override
	public void onSkipToPrevious() {
		AppLogger.logInfo("MediaSessionManager","MediaSessionCompat.Callback onSkipToPrevious");
		ServiceLauncher.getInstance(ContextUtils.appContext).startAction("com.jaltalor.player.pre");
	}

	@Override
	public void onStop() {
		AppLogger.logInfo("MediaSessionManager","MediaSessionCompat.Callback onStop");
		// Stop is forwarded like the other commands; the session itself stays active here.
		ServiceLauncher.getInstance(ContextUtils.appContext).startAction("com.jaltalor.player.stop");
	}
}
