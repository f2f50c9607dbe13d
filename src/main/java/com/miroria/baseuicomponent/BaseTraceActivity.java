/*
 * Adds trace reporting to BaseActivity. The params that subclasses return from getTraceItems are
 * sent on every pause and, through the tagged variant, on every resume, after the base class's own
 * handling.
 */
package com.miroria.baseuicomponent;

import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.util.CommonUtils;

import java.util.List;

public abstract class BaseTraceActivity extends BaseActivity {

    public void setTraceId(int traceId) {
        CommonUtils.sendEvent(traceId);
    }

    public TraceEvent.TraceEventBuilder getTraceSpan(int eventCode) {
        return CommonUtils.newEventBuilder(eventCode);
    }

    public TraceEvent.TraceEventBuilder createTrace(int eventCode) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
        // Unlike getTraceSpan, this builds the event directly and sets its type to 2.
        builder.type = 2;
        return builder;
    }

    public List<TraceParams> getTraceItems() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.sendEvents(getTraceItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.sendEventsWithTag(getTraceItems());
    }
}
