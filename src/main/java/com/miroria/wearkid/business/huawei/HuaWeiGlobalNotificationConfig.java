package com.miroria.wearkid.business.huawei;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import b.h.d.e_2;

import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.R;

import app.util.CommonUtils;
import app.media.session.AppLogger;

/**
 * Same flow as BaseNotificationConfig but not derived from it. The layout depends on the device
 * model, the views have no open-app button and no onViewsCreated hook, and the launch intent goes
 * on the builder.
 */
public class HuaWeiGlobalNotificationConfig extends NotificationConfig {

    public Context context3;
    public Playable playable;
    public e_2 notificationBuilder;

    @Override
    public Notification a(Context context, Playable playable) {
        // c() and e() read these fields. Before a() runs, c() logs and returns, and e() returns
        // because playable is null.
        context3 = context;
        this.playable = playable;
        // Notification channels exist only from API 26. Creating an existing id again only updates
        // it, so a() can run repeatedly.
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

        // This id must match the channel created above.
        notificationBuilder = new e_2(context, "SAMPlayerID");
        notificationBuilder.r.icon = R.drawable.notification_warm_small;
        notificationBuilder.c("通知栏");
        notificationBuilder.b("通知栏内容");
        notificationBuilder.r.when = System.currentTimeMillis();
        notificationBuilder.d(true);
        // The first build always shows the playing state, with the pause icon.
        notificationBuilder.r.contentView = createRemoteViews(context,
                playable.getTitle(), true);

        // This lookup is not wrapped in try, so any exception it throws leaves a().
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (i != null) {
            i.setPackage(null);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.f = contentIntent;
        return notificationBuilder.a();
    }

    @Override
    public void c(String action, Intent intent) {
        // Other actions are ignored.
        if ("play_error_code".equals(action)) {
            if(context3 == null) {
                CommonUtils.logError("HuaWeiNotification", "context is null");
                return;
            }
            int errorCode = intent.getIntExtra("error_code", -1);
            CommonUtils.logInfo("HuaWeiNotification", "handleAction: " + errorCode);
            // The title becomes the retry text and the play icon shows. playable is kept, so the
            // next e() call restores the title.
            notificationBuilder.r.contentView = createRemoteViews(context3,
                    context3.getString(R.string.play_fail_retry), false);
            g(context3, notificationBuilder.a());
        }
    }

    @Override
    public void d(Context context) {
        // Always fails; this config does not support it.
        throw null;
    }

    @Override
    public void e(boolean isPlaying) {
        if (playable == null) {
            return;
        }
        notificationBuilder.r.contentView = createRemoteViews(context3,
                playable.getTitle(), isPlaying);
        g(context3, notificationBuilder.a());
    }

    /**
     * Every call builds a new RemoteViews. Both layouts must contain tv_title, iv_play, iv_next,
     * iv_prev and iv_close.
     */
    public final RemoteViews createRemoteViews(Context context, String title, boolean isPlaying) {
        int layoutId = R.layout.notification_global_huawei;
        // Only this exact model string selects the alternate layout. Every other device, including
        // one whose model lookup gives null, uses the default.
        if("NIK-AL00".equals(AppLogger.getDeviceModel())) {
            layoutId = R.layout.notification_global_huawei_hno;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setImageViewResource(R.id.iv_play, isPlaying ?
                R.drawable.notification_pause : R.drawable.notification_play);
        remoteViews.setOnClickPendingIntent(R.id.iv_play,
                b(context, b.f));
        remoteViews.setOnClickPendingIntent(R.id.iv_next,
                b(context, b.d_4));
        remoteViews.setOnClickPendingIntent(R.id.iv_prev,
                b(context, b.e));
        remoteViews.setOnClickPendingIntent(R.id.iv_close,
                b(context, b.b));
        return remoteViews;
    }

}
