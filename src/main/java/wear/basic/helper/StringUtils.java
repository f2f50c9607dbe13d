package wear.basic.helper;

import android.content.SharedPreferences;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
