package com.miroria.xiaoyasdk.net;

import android.content.Context;

/**
 * Holds the application context and device id that the voice SDK's requests are made with; set up
 * before the SDK is initialised.
 */
public class MyOrionClient {

    public static MyOrionClient instance;

    public Context context;
    public String deviceId;

    public static synchronized MyOrionClient getInstance() {
        if (instance == null) {
            instance = new MyOrionClient();
        }
        return instance;
    }

    public void init(Context context, String deviceId) {
        this.context = context.getApplicationContext();
        this.deviceId = deviceId;
    }
}
