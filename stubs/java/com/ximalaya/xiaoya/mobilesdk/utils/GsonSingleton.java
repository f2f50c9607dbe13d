package com.ximalaya.xiaoya.mobilesdk.utils;

import com.google.gson.Gson;

// Stand-in for the voice assistant SDK's GsonSingleton (the SDK is not served).
public final class GsonSingleton {

    private static final Gson GSON = new Gson();

    private GsonSingleton() {
    }

    public static Gson get() {
        return GSON;
    }
}
