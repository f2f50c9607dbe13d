/*
 * Binds the platform service, reads two identifiers from it once bound, stores them in UserManager
 * and then unbinds. run starts the bind with this task as the callback. PlatformServiceBinder then
 * calls onPlatformBound, and both methods share the binder held in platformWrapper.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import com.jht.engine.platsign.IPlatformService;

import app.media.session.AppLogger;
import app.playback.UserManager;
import app.task.Task;

public class PlatformInitTask extends Task implements PlatformServiceBinder.PlatformBindCallback {

    public PlatformServiceBinder platformWrapper;

    @Override
    public void run() {
        // context comes from the Task base class, and the binder keeps it for both the bind and
        // the later unbind.
        platformWrapper = new PlatformServiceBinder(context);
        platformWrapper.bindPlatformService(PlatformInitTask.this);
    }

    @Override
    public void onPlatformBound(boolean result) {
        // false only comes when bindService refused, so there is nothing to read or unbind.
        if (result && null != platformWrapper) {
            String isbn = "";
            String sn = "";

            IPlatformService service = platformWrapper.platformService;
            if (null != service) {
                // Each remote call has its own try, so a failure reading one identifier still lets
                // the other be read.
                try {
                    isbn = service.getCustomIsbn();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Re-read because onServiceDisconnected may clear the field between the two calls.
            service = platformWrapper.platformService;
            if (null != service) {
                try {
                    sn = service.getSeries();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // TextUtils.isEmpty treats null as empty. Only when both are empty does it stop, and
            // this early return also skips the unbind below.
            if (TextUtils.isEmpty(isbn) && TextUtils.isEmpty(sn)) {
                AppLogger.logWarn("InitPartnerTask", "onBindServiceCallback ISBN and SN is empty!");
                return;
            }

            UserManager.customerIsbn = isbn;
            UserManager.customerSn = sn;

            AppLogger.logDebug("InitPartnerTask", "onBindServiceCallback success", isbn, sn);
            PlatformServiceBinder binder = platformWrapper;
            if (null != binder) {
                synchronized (binder) {
                    if (null != binder.platformService) {
                        try {
                            // unbindService throws IllegalArgumentException when the connection is
                            // not registered. That is caught, and the field is cleared either way.
                            binder.context.unbindService(binder.serviceConnection);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        binder.platformService = null;
                    }
                }
            }
        }
    }
}
