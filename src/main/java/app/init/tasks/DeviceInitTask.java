/*
 * Logs the device id from CommonUtils.getDeviceId, then sends the activation report on the io
 * scheduler without switching back to the main thread. Both outcomes are only logged. The task
 * does not wait for the reply, retry, or store anything, so run returns before the request
 * finishes.
 */
package app.init.tasks;

import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.remote.service.HomeApi;
import app.task.Task;
import app.util.CommonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads (or creates and stores) the device id, then reports the device's activation.
 */
public class DeviceInitTask extends Task {

    @Override
    public void run() {
        AppLogger.logInfo("DeviceInitTask", "deviceId", CommonUtils.getDeviceId());
        ApiFactory.createService(HomeApi.class).reportDeviceActivation("YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        AppLogger.logInfo("DeviceInitTask", "device activation reported");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AppLogger.logWarn("DeviceInitTask", "device activation failed", throwable.getMessage());
                    }
                });
    }
}
