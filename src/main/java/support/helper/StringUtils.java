package support.helper;

import app.util.trace.TraceEvent;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class StringUtils {

    public static void appendTraceParam(TraceEvent.TraceEventBuilder builder, String key, String value) {
        builder.addParam(key, value).build().send();
    }
}
