package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Subscribes to the local "action_red_point" broadcast. onLocalReceive does nothing with what
 * arrives.
 */
public class RedPointReceiver extends LocalLifecycleReceiver {
    protected RedPointReceiver() {
        super(null);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_red_point");
        return intentFilter;
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
    }
}
