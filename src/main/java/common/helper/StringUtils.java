package common.helper;

import android.content.SharedPreferences;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
