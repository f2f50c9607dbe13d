package app.tracer;

import java.util.HashMap;
import java.util.Map;

import app.media.session.AppLogger;

/**
 * Holder of the trace record that TraceEvent fills in and sends.
 */
public class AuthClient {

    public static class Record {
        public String eventName;
        public int metaId;
        public String curPage;
        public final Map<String, String> extParams = new HashMap<>();

        public String getCurPage() {
            return curPage;
        }

        /**
         * The trace SDK that would upload the record is not part of the app, so it is only logged.
         */
        public void send() {
            AppLogger.debug("XMTrace", eventName, metaId, extParams);
        }
    }
}
