package d.e.a.a.a.e.f;

import android.content.Context;

import app.media.session.AppLogger;

/**
 * Static members that the shrinker gathered here from their callers.
 */
public class c_2 {

    public static void M(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    public static void w0(String tag, Object... msg) {
        AppLogger.warn(tag, msg);
    }

    public static void x0(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }

    /**
     * The screen width in pixels.
     */
    public static int U(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
