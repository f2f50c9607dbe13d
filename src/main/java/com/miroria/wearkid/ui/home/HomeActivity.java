package com.miroria.wearkid.ui.home;

import app.core.PlatformInitTask;
import app.core.PlatformServiceBinder;

/**
 * The home screen that startHome opens; HomeIdleHandler binds the platform service here.
 */
public class HomeActivity extends BaseHomeActivity implements PlatformServiceBinder.PlatformBindCallback {

    public PlatformServiceBinder platformServiceBinder;

    /**
     * Reads the ISBN and serial into UserManager and unbinds, as the start-up task does.
     */
    @Override
    public void onPlatformBound(boolean result) {
        PlatformInitTask task = new PlatformInitTask();
        task.platformWrapper = platformServiceBinder;
        task.onPlatformBound(result);
    }
}
