/*
 * Listens for the local action_notify_config broadcast for the life of the given owner, through
 * the lifecycle base class.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

public class RequestConfigSuccessReceiver extends LocalLifecycleReceiver {
    protected RequestConfigSuccessReceiver(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        // The single-action IntentFilter constructor gives the same filter as adding the action to
        // an empty one.
        return new IntentFilter("action_notify_config");
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
    }
}
