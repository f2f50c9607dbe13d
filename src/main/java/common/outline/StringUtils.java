package common.outline;

import app.util.trace.TraceEvent;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void putParam(TraceEvent.TraceEventBuilder builder, String key, String value) {
        builder.addParam(key, value).build().send();
    }
}
