package com.ximalaya.ting.android.xmtrace.model;

/**
 * Stand-in for the XMTrace analytics SDK's UploadEvent, an event handed to the SDK's config
 * callbacks; it carries nothing here because nothing is uploaded.
 */
public class UploadEvent {
}
