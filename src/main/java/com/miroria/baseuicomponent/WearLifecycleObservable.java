package com.miroria.baseuicomponent;

import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;

import b.q.LifecycleOwner;
import b.q.LifecycleRegistry;
import b.q.h_2;

import app.util.CommonUtils;

import java.util.Map;

/**
 * 业务生命周期监听器
 */
public abstract class WearLifecycleObservable<T> {

    /**
     * Holds one wrapper per key. ArrayMap is unsynchronized, so use it from a single thread.
     */
    public final Map<T, WrapObserver> observerMap = new ArrayMap<>();

    public class WrapObserver implements h_2 {
        public LifecycleOwner lifecycleOwner;
        public T key;

        public WrapObserver(LifecycleOwner lifecycleOwner, T key) {
            this.lifecycleOwner = lifecycleOwner;
            this.key = key;
        }

        @Override
        public void e(LifecycleOwner source, Lifecycle.Event event) {
            // Checks the owner's current state, not the event, so any callback after DESTROYED
            // removes the entry. Assumes the owner's lifecycle is a LifecycleRegistry, otherwise
            // the cast throws.
            LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
            Lifecycle.State currentState = lifecycle.mState;
            if (currentState == Lifecycle.State.DESTROYED) {
                WrapObserver wrapObserver = observerMap.remove(key);
                // Later callbacks find no entry for the key and return here.
                if (wrapObserver == null) {
                    CommonUtils.logInfo("BusinessLifecycleObservable", "observer is removed");
                    return;
                }
                ((LifecycleRegistry) wrapObserver.lifecycleOwner.getLifecycle()).mObserverMap.e(wrapObserver);
                CommonUtils.logInfo("BusinessLifecycleObservable", "removeObserver, size = " + observerMap.size());
            }
        }

    }
}
