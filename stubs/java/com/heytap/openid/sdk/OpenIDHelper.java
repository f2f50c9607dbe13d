package com.heytap.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the HeyTap (OPPO) OpenID SDK's helper (the SDK is not served). The OpenID service
 * is part of that phone maker's system: this stand-in keeps the binding to it that the app makes,
 * and answers "no id" (an empty string).
 */
public class OpenIDHelper {

    public IBinder openIDService;
    public final Object lock = new Object();
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            openIDService = service;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openIDService = null;
        }
    };

    public static final class Holder {
        public static final OpenIDHelper INSTANCE = new OpenIDHelper();
    }

    public String getOpenID(Context context, String type) throws RemoteException {
        return "";
    }
}
