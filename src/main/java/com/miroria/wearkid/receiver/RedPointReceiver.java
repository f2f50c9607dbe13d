/*
 * Listens for the local action_red_point broadcast while the given owner lives, with registration
 * and removal handled by the lifecycle base class.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

public class RedPointReceiver extends LocalLifecycleReceiver {
    /**
     * Protected, so only subclasses or classes in this package can create one.
     */
    protected RedPointReceiver(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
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
