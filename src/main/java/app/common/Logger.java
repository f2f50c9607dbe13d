/*
 * Static log helpers that pass each call on to AppLogger: d, debug and info go to their namesakes,
 * notice goes to info, and e, error and fail go to error.
 */
package app.common;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class Logger {

    public static void d(String tag, Object... msg) {
        AppLogger.d(tag, msg);
    }

    public static void debug(String tag, Object... msg) {
        AppLogger.debug(tag, msg);
    }

    public static void info(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    /**
     * notice has no level of its own and logs at info.
     */
    public static void notice(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    public static void e(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }

    public static void error(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }

    public static void fail(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }
}
