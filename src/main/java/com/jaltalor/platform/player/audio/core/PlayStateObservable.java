/*
 * Fans player callbacks out to many listeners, and ties each listener's registration to an Android
 * lifecycle so it drops out when its owner is destroyed. One shared instance, reached through the
 * holder, is the PlayerListener that receives events, and each event is forwarded to every
 * listener key in the map. addObserver stores one wrapper per listener and registers it with the
 * owner's lifecycle. On destruction the wrapper calls removeObserver, which deletes the map entry
 * and unregisters the wrapper. Listeners must be added and removed through this class so the map
 * and the lifecycle registrations stay in step.
 */
package com.jaltalor.platform.player.audio.core;

import android.util.ArrayMap;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.player.core.NoopPlayerListener;
import app.player.core.PlayerListener;

import app.util.CommonUtils;

import java.util.Map;

/**
 * Description 播放状态观察者集合
 */
public class PlayStateObservable implements PlayerListener {
    /**
     * Keyed by listener, so one listener has at most one wrapper; each value keeps the owner
     * needed to unregister it later.
     */
    public final Map<NoopPlayerListener, PlayStateWrapObserver> observers = new ArrayMap<>();
    /**
     * Private, so the holder's instance is the only one.
     */
    private PlayStateObservable() {
    }

    public static final class InstanceHolder {
        public static final PlayStateObservable INSTANCE = new PlayStateObservable();
    }

    /**
     * 绑定到组件生命周期，避免内存泄漏
     */
    public void addObserver(LifecycleOwner owner, NoopPlayerListener listener) {
        // The cast assumes the owner's lifecycle is a LifecycleRegistry; any other Lifecycle type
        // throws ClassCastException here. A destroyed owner would never deliver a later event to
        // trigger cleanup, so its listener is not stored.
        if (((LifecycleRegistry) owner.getLifecycle()).getCurrentState() == Lifecycle.State.DESTROYED) {
            CommonUtils.logInfo("PlayStateObservable", "LifecycleOwner is destroyed");
            return;
        }
        final PlayStateWrapObserver observer = new PlayStateWrapObserver(owner, listener);
        // put replaces any earlier wrapper for the same listener. The same owner keeps its
        // registration; a different owner takes over from the old one before registering below.
        PlayStateWrapObserver putObserver = observers.put(listener, observer);
        // Same owner: a wrapper for this listener is already registered with that lifecycle, so
        // registering again is skipped.
        if (putObserver != null && putObserver.owner == owner) {
            CommonUtils.logInfo("PlayStateObservable", "observer is attached");
            return;
        } else if (putObserver != null) {
            CommonUtils.logInfo("PlayStateObservable", "observer is existing");
            // The old owner's registration is dropped so that its destruction no longer removes a
            // listener now bound to the new owner.
            putObserver.owner.getLifecycle().removeObserver(putObserver);
        }
        owner.getLifecycle().addObserver(observer);
        CommonUtils.logInfo("PlayStateObservable","addObserve, size = " + observers.size());
    }

    public void removeObserver(final NoopPlayerListener listener) {
        // Unknown or already removed listeners return null here and are only logged.
        PlayStateWrapObserver observer = observers.remove(listener);
        if (observer == null) {
            CommonUtils.logInfo("PlayStateObservable", "observer is removed");
            return;
        }
        ((LifecycleRegistry) observer.owner.getLifecycle()).removeObserver(observer);
        CommonUtils.logInfo("PlayStateObservable","removeObserver, size = " + observers.size());
    }

    /**
     * Listeners are called in map order; their return values are discarded and false is always
     * returned.
     */
    @Override // PlayerListener
    public boolean onPlay() {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onPlay();
        }
        return false;
    }

    @Override // PlayerListener
    public void onPause() {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onPause();
        }
    }

    @Override // PlayerListener
    public boolean onTrackStart() {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onTrackStart();
        }
        return false;
    }

    @Override // PlayerListener
    public void onSeekComplete(int position) {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onSeekComplete(position);
        }
    }

    @Override // PlayerListener
    public void onStop() {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onStop();
        }
    }

    @Override // PlayerListener
    public void onTrackChanged(Playable playable, boolean fromUser) {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onTrackChanged(playable, fromUser);
        }
    }

    @Override // PlayerListener
    public void onShuffleChanged(boolean on) {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onShuffleChanged(on);
        }
    }

    @Override // PlayerListener
    public void onPlayStart() {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onPlayStart();
        }
    }

    @Override // PlayerListener
    public void onProgress(int position, int max) {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onProgress(position, max);
        }
    }

    @Override // PlayerListener
    public void onBufferUpdate(int progress, int max) {
        for (NoopPlayerListener observer : observers.keySet()) {
            observer.onBufferUpdate(progress, max);
        }
    }

    /**
     * Non-static inner class, so it calls back into the enclosing instance that created it.
     */
    public class PlayStateWrapObserver implements LifecycleEventObserver {
        public NoopPlayerListener playStateListener;
        public LifecycleOwner owner;

        public PlayStateWrapObserver(LifecycleOwner owner, NoopPlayerListener playStateObserver) {
            this.owner = owner;
            this.playStateListener = playStateObserver;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // The event itself is not inspected; the owner's current state decides. On DESTROYED,
            // removeObserver both deletes the map entry and unregisters this wrapper.
            if (((LifecycleRegistry) owner.getLifecycle()).getCurrentState() == Lifecycle.State.DESTROYED) {
                PlayStateObservable.this.removeObserver(playStateListener);
            }
        }
    }
}
