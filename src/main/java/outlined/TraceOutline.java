package outlined;

import app.util.trace.TraceEvent;

/**
 * Helpers that the shrinker outlined from their callers.
 */
public class TraceOutline {

    public static void putParam(TraceEvent.TraceEventBuilder builder, String key, String value) {
        builder.addParam(key, value).build().send();
    }
}
