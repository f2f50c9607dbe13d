package com.ximalaya.xiaoya.observer;

// Stand-in for the voice assistant SDK's UXStateObserver (the SDK is not served).
public interface UXStateObserver {

    void onUXStateChanged(int uxState);
}
