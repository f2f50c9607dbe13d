/*
 * Ties a local broadcast receiver to a lifecycle owner. The constructor registers it with the
 * app-wide LocalBroadcastManager for the filter from createIntentFilter, and ON_DESTROY
 * unregisters it. Subclasses supply the filter and handle each matching intent in onLocalReceive.
 */
package com.miroria.wearkid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.context.ContextUtils;

public abstract class LocalLifecycleReceiver implements LifecycleEventObserver {
    public final BroadcastReceiver receiver;

    public LocalLifecycleReceiver(LifecycleOwner lifecycleOwner) {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalReceive(context, intent);
            }
        };
        lifecycleOwner.getLifecycle().addObserver(this);
        // createIntentFilter runs here, inside the base constructor, before a subclass's own
        // fields are initialized, so an override must not depend on them.
        LocalBroadcastManager.getInstance(ContextUtils.appContext)
                .registerReceiver(receiver, createIntentFilter());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(receiver);
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onLocalReceive(Context context, Intent intent);
}
