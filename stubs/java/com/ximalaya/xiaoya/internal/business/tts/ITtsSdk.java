package com.ximalaya.xiaoya.internal.business.tts;

// Stand-in for the voice assistant SDK's ITtsSdk (the SDK is not served).
public interface ITtsSdk {

    interface PlayTtsListener {

        void onStart();

        void onEnd();
    }
}
