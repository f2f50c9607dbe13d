package com.player.core.audio.sdk.manager.log;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class AudioLog {

    public static void logDebug(String tag, Object... msg) {
        AppLogger.debug(tag, msg);
    }
}
