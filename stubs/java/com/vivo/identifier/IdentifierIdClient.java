package com.vivo.identifier;

import android.content.Context;

/**
 * Stand-in for the vivo identifier SDK's client (the SDK is not served). The id provider is part
 * of that phone maker's system, so this stand-in reports it unsupported and finds no id.
 */
public class IdentifierIdClient {

    public static Context context;
    public static boolean isSupported;
    public static String oaid;
    public static IdentifierIdObserver oaidObserver;
    public static IdentifierIdClient instance;

    public static synchronized IdentifierIdClient getInstance(Context ctx) {
        if (instance == null) {
            context = ctx.getApplicationContext();
            instance = new IdentifierIdClient();
        }
        return instance;
    }

    /** Leaves oaid unset: there is no id to find. */
    public void queryId(int type, String appId) {
    }
}
