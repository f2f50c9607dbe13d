/*
 * Builds and refreshes an ongoing media notification with the same steps as the shared base
 * config, but as a standalone NotificationConfig subclass. buildNotification() stores the context,
 * playable and builder. onPlayStateChanged() and onOtherAction() reuse them to rebuild the content
 * view and repost, so buildNotification() must run first. The layout is chosen from the device
 * model, and opening the app is bound to a tap on the whole notification rather than to a button
 * in the layout.
 */
package com.miroria.wearkid.business.huawei;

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
import app.media.session.AppLogger;

public class HuaWeiGlobalNotificationConfig extends NotificationConfig {

    public Context context3;
    public Playable playable;
    /**
     * Kept from buildNotification(). Later refreshes change only its content view, so the content
     * intent and ongoing flag stay as first set.
     */
    public Builder notificationBuilder;

    @Override
    public Notification buildNotification(Context context, Playable playable) {
        // onOtherAction() and onPlayStateChanged() read these fields. Before buildNotification() runs, onOtherAction() logs and returns, and onPlayStateChanged() returns
        // because playable is null.
        context3 = context;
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

        // The id must match the channel created above for the notification to show on API 26 and
        // later.
        notificationBuilder = new Builder(context, "SAMPlayerID");
        notificationBuilder.setSmallIcon(R.drawable.notification_warm_small);
        notificationBuilder.setContentTitle("通知栏");
        notificationBuilder.setContentText("通知栏内容");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setOngoing(true);
        // Starts with the pause icon; a null playable throws here.
        notificationBuilder.setContent(createRemoteViews(context,
                playable.getTitle(), true));

        // This lookup is not wrapped in try, so any exception it throws leaves buildNotification().
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (i != null) {
            i.setPackage(null);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it with
        // this intent on each build.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // Tapping the notification body opens the app. Refreshes keep this intent because they
        // reuse the same builder.
        notificationBuilder.setContentIntent(contentIntent);
        return notificationBuilder.build();
    }

    @Override
    public void onOtherAction(String action, Intent intent) {
        // Only this action is handled; every other action is ignored.
        if ("play_error_code".equals(action)) {
            if(context3 == null) {
                CommonUtils.logError("HuaWeiNotification", "context is null");
                return;
            }
            // Defaults to -1 when the extra is absent, and it is only logged.
            int errorCode = intent.getIntExtra("error_code", -1);
            CommonUtils.logInfo("HuaWeiNotification", "handleAction: " + errorCode);
            // The title becomes the retry text and the play icon shows. playable is kept, so the
            // next onPlayStateChanged() call restores the title.
            notificationBuilder.setContent(createRemoteViews(context3,
                    context3.getString(R.string.play_fail_retry), false));
            showNotification(context3, notificationBuilder.build());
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
        // A new RemoteViews replaces the content view on each state change.
        notificationBuilder.setContent(createRemoteViews(context3,
                playable.getTitle(), isPlaying));
        showNotification(context3, notificationBuilder.build());
    }

    /**
     * Unlike the base config, this binds no open-app button and calls no subclass hook. It reads
     * the device model on every call.
     */
    public final RemoteViews createRemoteViews(Context context, String title, boolean isPlaying) {
        int layoutId = R.layout.notification_global_huawei;
        // One device model gets its own layout, and every other model uses
        // notification_global_huawei.
        if("NIK-AL00".equals(AppLogger.getDeviceModel())) {
            layoutId = R.layout.notification_global_huawei_hno;
        }
        // Both layouts must hold the tv_title, iv_play, iv_next, iv_prev and iv_close views filled
        // below.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setImageViewResource(R.id.iv_play, isPlaying ?
                R.drawable.notification_pause : R.drawable.notification_play);
        remoteViews.setOnClickPendingIntent(R.id.iv_play,
                createBroadcastIntent(context, actions.toggleAction));
        remoteViews.setOnClickPendingIntent(R.id.iv_next,
                createBroadcastIntent(context, actions.nextAction));
        remoteViews.setOnClickPendingIntent(R.id.iv_prev,
                createBroadcastIntent(context, actions.previousAction));
        remoteViews.setOnClickPendingIntent(R.id.iv_close,
                createBroadcastIntent(context, actions.stopAction));
        return remoteViews;
    }

}
