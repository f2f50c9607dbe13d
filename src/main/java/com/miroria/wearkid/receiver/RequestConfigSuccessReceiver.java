package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Subscribes to the local "action_notify_config" broadcast. Received intents are ignored by
 * onLocalReceive.
 */
public class RequestConfigSuccessReceiver extends LocalLifecycleReceiver {
    protected RequestConfigSuccessReceiver() {
        super(null);
    }

    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter("action_notify_config");
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
    }
}
