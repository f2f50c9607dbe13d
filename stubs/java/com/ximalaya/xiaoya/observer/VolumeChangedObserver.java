package com.ximalaya.xiaoya.observer;

// Stand-in for the voice assistant SDK's VolumeChangedObserver (the SDK is not served).
public interface VolumeChangedObserver {

    void onVolumeChange(boolean isDucking, float volume);
}
