/*
 * Builds and sends tracing records. TraceEventBuilder gathers a meta id, a type, a page, an event
 * name and extra params, and build() hands them to the TraceEvent constructor. The constructor
 * turns them into an AuthClient.Record, and send() forwards that record. A meta id of zero or less
 * is logged and leaves event null, so send() then does nothing.
 */
package app.util.trace;

import android.text.TextUtils;
import android.util.Log;

import com.ximalaya.ting.android.xmtrace.model.Event;

import app.lang.StringUtils;
import app.tracer.AuthClient;

import java.util.HashMap;
import java.util.Map;

public class TraceEvent {
    public AuthClient.Record event;

    public TraceEvent(TraceEventBuilder builder) {
        if (builder.metaId <= 0) {
            Log.e("XMTrace", StringUtils.newBuilder("builder error! metaId=").append(builder.metaId)
                    .append(", traceType=").append(builder.type)
                    .append(", curPage=").append(builder.curPage)
                    .toString());
            return;
        }
        event = createRecord(builder.metaId, builder.type, builder.curPage, builder.eventName);
        if (builder.extras != null && !builder.extras.isEmpty()) {
            // Extras are copied after createRecord, so a builder extra named "currPage" replaces
            // the one set for types 8 and 16.
            event.extParams.putAll(builder.extras);
        }
    }

    // Maps the trace type to the record's event name; unknown types leave the record empty
    private static AuthClient.Record createRecord(int meta, int xmSpmDataType, String curPage, String eventName) {
        AuthClient.Record record = new AuthClient.Record();
        if (xmSpmDataType == 8) {
            record.eventName = "pageview";
            record.metaId = meta;
            record.curPage = curPage;
            record.extParams.put("currPage", curPage);
            // Type 8 also stores the page in Event's external current-page state.
            Event.setExternalCurrPage(curPage);
        } else if (xmSpmDataType == 4) {
            record.eventName = "click";
            record.metaId = meta;
        } else if (xmSpmDataType == 2) {
            record.eventName = "clickButton";
            record.metaId = meta;
        } else if (xmSpmDataType == 64) {
            record.eventName = "slipPage";
            record.metaId = meta;
        } else if (xmSpmDataType == 16) {
            record.eventName = "pageExit";
            record.metaId = meta;
            // For type 16 curPage is never copied onto the record, so "currPage" comes from the
            // new record's own getCurPage().
            record.extParams.put("currPage", record.getCurPage());
        } else if (xmSpmDataType == 32) {
            record.metaId = meta;
            // Type 32 takes the builder's eventName as given, which may be null.
            record.eventName = eventName;
        }
        return record;
    }

    public void send(){
        if (event != null) {
            event.send();
        }
    }

    /**
     * metaId is fixed at construction; type, curPage and eventName are public fields set directly
     * before build().
     */
    public static class TraceEventBuilder {
        public final int metaId;
        public int type;
        public String curPage;
        public String eventName;
        public Map<String, String> extras;

        public TraceEventBuilder(int metaId) {
            this.metaId = metaId;
        }

        public TraceEvent build(){
            return new TraceEvent(this);
        }

        /**
         * Merges params into extras, creating the map on first use. Later calls overwrite the same
         * keys, and null or empty maps are ignored.
         */
        public TraceEventBuilder params(Map<String, String> params) {
            if (params != null && !params.isEmpty()) {
                if (extras == null) {
                    extras = new HashMap<>();
                }
                extras.putAll(params);
            }
            return this;
        }

        public TraceEventBuilder addParam(String key, String value) {
            // Unlike params, this drops entries whose key or value is empty.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (extras == null) {
                    extras = new HashMap<>();
                }
                extras.put(key, value);
            }
            return this;
        }
    }
}
