/*
 * Keeps observers in a map under a caller-chosen key, each one holding the LifecycleOwner it
 * watches. Once that owner's lifecycle is destroyed, the observer removes its map entry and
 * detaches itself.
 */
package com.miroria.baseuicomponent;

import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleEventObserver;

import app.util.CommonUtils;

import java.util.Map;

/**
 * 业务生命周期监听器
 */
public abstract class WearLifecycleObservable<T> {

    public final Map<T, WrapObserver> observerMap = new ArrayMap<>();

    public class WrapObserver implements LifecycleEventObserver {
        public LifecycleOwner lifecycleOwner;
        public T key;

        public WrapObserver(LifecycleOwner lifecycleOwner, T key) {
            this.lifecycleOwner = lifecycleOwner;
            this.key = key;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Reads the stored owner rather than source and casts its lifecycle to
            // LifecycleRegistry, which the owner must therefore use. Any event that arrives once
            // the state is DESTROYED removes the entry, and a key that is already gone is only
            // logged.
            LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
            Lifecycle.State currentState = lifecycle.getCurrentState();
            if (currentState == Lifecycle.State.DESTROYED) {
                WrapObserver wrapObserver = observerMap.remove(key);
                if (wrapObserver == null) {
                    CommonUtils.logInfo("BusinessLifecycleObservable", "observer is removed");
                    return;
                }
                ((LifecycleRegistry) wrapObserver.lifecycleOwner.getLifecycle()).removeObserver(wrapObserver);
                CommonUtils.logInfo("BusinessLifecycleObservable", "removeObserver, size = " + observerMap.size());
            }
        }

    }
}
