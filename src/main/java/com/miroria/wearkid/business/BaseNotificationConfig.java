/*
 * Builds and refreshes an ongoing media notification whose custom views come from the layout a
 * subclass returns. buildNotification() creates the channel and builder and stores the context,
 * playable and builder in fields. onPlayStateChanged() and onOtherAction() later reuse those
 * fields to rebuild the views and repost through showNotification(), so buildNotification() must
 * run first. Every rebuild goes through createRemoteViews(), which sets the title and play icon
 * and binds the player buttons and the open-app button.
 */
package com.miroria.wearkid.business;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat.Builder;

import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.R;

import app.util.CommonUtils;

/**
 * Player notification whose layout comes from getLayoutId(). buildNotification() keeps the context and playable so
 * that onOtherAction() and onPlayStateChanged() can rebuild the views later.
 */
public abstract class BaseNotificationConfig extends NotificationConfig {

    public Context context2;
    public Playable playable;
    /**
     * Replaced by each buildNotification() call. Later refreshes change only its content view and
     * build again, so the icon, ongoing flag and channel stay as first set.
     */
    public Builder notificationBuilder;

    @Override
    public Notification buildNotification(Context context, Playable playable) {
        // onOtherAction() and onPlayStateChanged() read these fields. Before buildNotification() runs, onOtherAction() logs and returns, and onPlayStateChanged() returns
        // because playable is null.
        context2 = context;
        this.playable = playable;
        // Notification channels exist only from API 26. Creating an existing id again only updates
        // it, so buildNotification() can run repeatedly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("SAMPlayerID",
                    "SAMPlayer", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("SAMPlayer");
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // The id must match the channel created above, because on API 26 and later a notification
        // posted to a channel that does not exist is not shown.
        notificationBuilder = new Builder(context, "SAMPlayerID");
        notificationBuilder.setSmallIcon(R.drawable.notification_warm_small);
        notificationBuilder.setContentTitle("通知栏");
        notificationBuilder.setContentText("通知栏内容");
        notificationBuilder.setWhen(System.currentTimeMillis());
        // Ongoing, so the user cannot swipe the notification away.
        notificationBuilder.setOngoing(true);


        // Starts with the pause icon, since isPlaying is true. A null playable throws here after
        // the fields above are already set.
        notificationBuilder.setContent(createRemoteViews(context,
                playable.getTitle(), true));
        return notificationBuilder.build();
    }

    @Override
    public void onOtherAction(String action, Intent intent) {
        // Only this action is handled; every other action is ignored.
        if ("play_error_code".equals(action)) {
            if(context2 == null) {
                CommonUtils.logError("NotificationConfig", "context is null");
                return;
            }
            // The code defaults to -1 when the extra is absent, and it is only logged.
            int errorCode = intent.getIntExtra("error_code", -1);
            CommonUtils.logInfo("NotificationConfig", "handleAction: " + errorCode);
            // The title becomes the retry text and the play icon shows. playable is kept, so the
            // next onPlayStateChanged() call restores the title.
            notificationBuilder.setContent(createRemoteViews(context2,
                    context2.getString(R.string.play_fail_retry), false));
            showNotification(context2, notificationBuilder.build());
        }
    }

    public void d(Context context) {
        // Always fails; this config does not support it.
        throw null;
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        if (playable == null) {
            return;
        }
        // A new RemoteViews replaces the content each time, so nothing from the previous views
        // carries over.
        notificationBuilder.setContent(createRemoteViews(context2,
                playable.getTitle(), isPlaying));
        showNotification(context2, notificationBuilder.build());
    }

    public final RemoteViews createRemoteViews(Context context, String title, boolean isPlaying) {
        // getLayoutId() must name a layout that holds the tv_title, iv_play, iv_next, iv_prev,
        // iv_close and iv_open_app views this method fills.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setImageViewResource(R.id.iv_play, isPlaying ?
                R.drawable.notification_pause : R.drawable.notification_play);
        // Subclass hook. It gets no arguments, so it cannot change these views directly.
        onViewsCreated();
        remoteViews.setOnClickPendingIntent(R.id.iv_play,
                createBroadcastIntent(context, actions.toggleAction));
        remoteViews.setOnClickPendingIntent(R.id.iv_next,
                createBroadcastIntent(context, actions.nextAction));
        remoteViews.setOnClickPendingIntent(R.id.iv_prev,
                createBroadcastIntent(context, actions.previousAction));
        remoteViews.setOnClickPendingIntent(R.id.iv_close,
                createBroadcastIntent(context, actions.stopAction));

        Intent i = null;
        try {
            // Any failure is printed and i stays null.
            i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (i != null) {
            // Clears the package set on the launch intent; its component still names the launcher
            // activity.
            i.setPackage(null);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds and
        // updates it with this intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_open_app, contentIntent);
        return remoteViews;
    }

    public void onViewsCreated() {
    }

    /**
     * Each subclass supplies its own layout resource, and it is read again on every rebuild.
     */
    public abstract int getLayoutId();

}
