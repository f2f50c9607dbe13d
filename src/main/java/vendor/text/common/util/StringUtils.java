package vendor.text.common.util;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static String format(String a, String b) {
        return a + b;
    }
}
