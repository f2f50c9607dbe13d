package com.ximalaya.xiaoya.observer;

// Stand-in for the voice assistant SDK's WakeupObserver (the SDK is not served).
public interface WakeupObserver {

    void onWakeUpDetected();
}
