/*
 * Uses the shared player notification with the notification_global layout.
 */
package com.miroria.wearkid.business;

import com.miroria.wearkid.R;

public class GlobalNotificationConfig extends BaseNotificationConfig {

    @Override
    public int getLayoutId() {
        return R.layout.notification_global;
    }

}
