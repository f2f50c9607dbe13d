package shared.media.sdk.client.api.util;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class Logger {

    public static void log(String tag, Object... msg) {
        AppLogger.log(tag, msg);
    }
}
