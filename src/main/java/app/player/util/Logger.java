package app.player.util;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class Logger {

    public static void verbose(String tag, Object... msg) {
        AppLogger.logVerbose(tag, msg);
    }

    public static void debug(String tag, Object... msg) {
        AppLogger.debug(tag, msg);
    }

    public static void info(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    public static void error(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }
}
