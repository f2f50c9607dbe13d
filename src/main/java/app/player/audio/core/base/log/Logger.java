package app.player.audio.core.base.log;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class Logger {

    public static void debug(String tag, Object... msg) {
        AppLogger.debug(tag, msg);
    }

    public static void info(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    public static void warn(String tag, Object... msg) {
        AppLogger.warn(tag, msg);
    }
}
