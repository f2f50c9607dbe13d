package com.miroria.xiaoyasdk.listener;

/**
 * Kept by XiaoyaSDKHelper in its own list; nothing calls it yet.
 */
public interface AddPlayBackStateObserve {
}
