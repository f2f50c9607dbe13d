package app.lang;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
