/*
 * Binds to one fixed platform service component and reports the outcome through
 * PlatformBindCallback: true once the connection delivers the service, false at once when
 * bindService refuses. The fields are public so the caller can read platformService and later
 * unbind with context and serviceConnection.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jht.engine.platsign.IPlatformService;

import app.media.session.AppLogger;

public class PlatformServiceBinder {

    public Context context;
    public IPlatformService platformService;
    public ServiceConnection serviceConnection;

    public interface PlatformBindCallback {
        void onPlatformBound(boolean result);
    }

    public PlatformServiceBinder(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new serviceConnection and replaces the one stored before.
     */
    public void bindPlatformService(final PlatformBindCallback callback) {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    // platformService is set before the callback runs, so the callback can read it
                    // straight away.
                    platformService = IPlatformService.Stub.asInterface(service);
                    callback.onPlatformBound(true);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (this) {
                    platformService = null;
                }
            }
        };

        Intent intent = new Intent();
        intent.setClassName("com.jxw.launcher", "com.jht.engine.platsign.PlatformService");
        boolean bindResult = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // After a refusal no connection callback follows, so false is reported here instead.
        if (!bindResult) {
            callback.onPlatformBound(false);
            AppLogger.logWarn("PlatSignatureWrapper", "bindService failure!");
        }
    }
}
