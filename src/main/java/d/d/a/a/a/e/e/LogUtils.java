package d.d.a.a.a.e.e;

import app.media.session.AppLogger;

/**
 * Log calls that the shrinker outlined here; each one hands on to AppLogger.
 */
public class LogUtils {

    public static void info(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }
}
