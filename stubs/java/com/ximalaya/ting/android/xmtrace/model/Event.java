package com.ximalaya.ting.android.xmtrace.model;

/**
 * Stand-in for the XMTrace analytics SDK's Event: the SDK is an upload service that is not rebuilt,
 * so setting the current page records nothing.
 */
public class Event {

    public static void setExternalCurrPage(String currPage) {
    }
}
