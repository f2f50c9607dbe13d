package app.main.kid.common;

import app.context.JsonUtils;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static long parseLong(String s) {
        return JsonUtils.parseLong(s);
    }
}
