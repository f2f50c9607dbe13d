package modules.player.platform.audio.sdk.log;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class Logger {

    public static void error(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }
}
