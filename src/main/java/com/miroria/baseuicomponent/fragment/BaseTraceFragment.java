/*
 * Sends the items from getTraceItems through CommonUtils on every setUserVisibleHint call. It uses
 * sendEventsWithTag when the fragment becomes visible and sendEvents when it is hidden; subclasses
 * may return null.
 */
package com.miroria.baseuicomponent.fragment;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import app.util.trace.TraceParams;

import java.util.List;

/**
 * App打点上报Fragment
 */
public abstract class BaseTraceFragment extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // 可见时上报
        if (visibleToUser) {
            CommonUtils.sendEventsWithTag(getTraceItems());
        } else {
            // 不可见时上报
            CommonUtils.sendEvents(getTraceItems());
        }
    }

    @Nullable
    public abstract List<TraceParams> getTraceItems();
}
