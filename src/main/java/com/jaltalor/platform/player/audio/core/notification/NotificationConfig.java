/*
 * Base for a media-notification helper that is itself a broadcast receiver. register stores the
 * context, builds per-package action names and registers this receiver for all eight of them.
 * onReceive turns each arriving action into the matching player action, started through
 * ServiceLauncher, and passes anything else to the onOtherAction hook. Subclasses build the
 * notification and react to play-state changes; showNotification posts it under a fixed id, and
 * onRelease unregisters the receiver.
 */
package com.jaltalor.platform.player.audio.core.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.player.launcher.ServiceLauncher;
import app.player.audio.core.base.log.Logger;

public abstract class NotificationConfig extends BroadcastReceiver {
    /**
     * Null until register runs; onReceive reads it, so register must come before any broadcast can
     * be delivered.
     */
    public NotificationActions actions;
    /**
     * Set only by register and used by onRelease to unregister.
     */
    public Context context;

    /**
     * Every intent shares request code 1000, so the resulting PendingIntents differ only by their
     * action string. FLAG_UPDATE_CURRENT reuses a matching one rather than creating a second.
     */
    public PendingIntent createBroadcastIntent(Context context, String action) {
        return PendingIntent.getBroadcast(context, 1000, new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the suffixed action names before registering, so onReceive always finds actions set
     * once a broadcast arrives.
     */
    public void register(Context context) {
        this.context = context;
        actions = new NotificationActions(context);
        // The filter lists the same eight names that onReceive compares against.
        IntentFilter filter = new IntentFilter();
        filter.addAction(actions.playAction);
        filter.addAction(actions.pauseAction);
        filter.addAction(actions.toggleAction);
        filter.addAction(actions.nextAction);
        filter.addAction(actions.previousAction);
        filter.addAction(actions.stopAction);
        filter.addAction(actions.volumeUpAction);
        filter.addAction(actions.volumeDownAction);
        this.context.registerReceiver(this, filter);
    }

    public void showNotification(Context context, Notification notification) {
        notification.flags = 134217730;//无法清除
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notify with a constant id and no tag replaces any notification posted earlier with that
        // id, so repeated calls update one entry.
        notificationManager.notify(100699, notification);
    }

    /**
     * Does nothing if register never ran, since context is only set there.
     */
    public void onRelease() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }

    /**
     * Default is a no-op; subclasses override it to handle actions that match none of the eight
     * names.
     */
    public void onOtherAction(String action, Intent intent) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info("NotificationConfig", "onReceive()", action);
        // Each suffixed broadcast name maps to the unsuffixed player action. For example,
        // previousAction maps to the name ending in "pre", and volumeDownAction maps to the one
        // ending in "volume_down".
        if (actions.playAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.play");
        } else if (actions.pauseAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.pause");
        } else if (actions.toggleAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.toggle");
        } else if (actions.nextAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.next");
        } else if (actions.previousAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.pre");
        } else if (actions.stopAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.stop");
        } else if (actions.volumeUpAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.volume_up");
        } else if (actions.volumeDownAction.equals(action)) {
            ServiceLauncher.getInstance(context).startAction("com.jaltalor.player.volume_down");
        } else {
            onOtherAction(action, intent);
        }
    }

    /**
     * Subclasses turn the given Playable into a Notification, which showNotification can then
     * post.
     */
    public abstract Notification buildNotification(Context context, Playable playable);

    /**
     * Subclasses update their notification for the new playing state.
     */
    public abstract void onPlayStateChanged(boolean isPlaying);

    /**
     * Broadcast actions, suffixed with the package name hash so they are unique per app.
     */
    public class NotificationActions {

        public final String pauseAction;
        public final String playAction;
        public final String toggleAction;
        public final String nextAction;
        public final String previousAction;
        public final String stopAction;
        public final String volumeUpAction;
        public final String volumeDownAction;

        public NotificationActions(Context context) {
            // hashCode may be negative. A null context gives suffix 0, e.g.
            // "com.jaltalor.player.play0".
            int suffix = context == null ? 0 : context.getPackageName().hashCode();
            // With a package hash of -42, this gives "com.jaltalor.player.play-42". These names
            // are what register listens for and what onReceive compares against.
            this.playAction = "com.jaltalor.player.play" + suffix;
            this.stopAction = "com.jaltalor.player.stop" + suffix;
            this.pauseAction = "com.jaltalor.player.pause" + suffix;
            this.nextAction = "com.jaltalor.player.next" + suffix;
            this.previousAction = "com.jaltalor.player.pre" + suffix;
            this.toggleAction = "com.jaltalor.player.toggle" + suffix;
            this.volumeUpAction = "com.jaltalor.player.volume_up" + suffix;
            this.volumeDownAction = "com.jaltalor.player.volume_down" + suffix;
        }
    }
}
