package com.ximalaya.xiaoya.mobilesdk;

import android.content.Context;

// Stand-in for the voice assistant SDK's mobile part (the SDK is not served): it holds the
// context from XiaoyaSDK.initSdk, which is how callers tell that it is initialised.
public final class XYMobileSdk {

    private static Context context;

    private XYMobileSdk() {
    }

    public static void init(Context context) {
        XYMobileSdk.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
