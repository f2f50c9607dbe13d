package app.util;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class Logger {

    public static void i(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }
}
