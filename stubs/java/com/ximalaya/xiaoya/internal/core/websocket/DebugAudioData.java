package com.ximalaya.xiaoya.internal.core.websocket;

// Stand-in for the voice assistant SDK's DebugAudioData switch (the SDK is not served); the
// stand-in records no audio either way.
public final class DebugAudioData {

    public static boolean ENABLE;

    private DebugAudioData() {
    }
}
