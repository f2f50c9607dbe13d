package com.miroria.wearkid.business;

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

/**
 * Player notification whose layout comes from getLayoutId(). a() keeps the context and playable so
 * that c() and e() can rebuild the views later.
 */
public abstract class BaseNotificationConfig extends NotificationConfig {

    public Context context2;
    public Playable playable;
    public e_2 notificationBuilder;

    @Override
    public Notification a(Context context, Playable playable) {
        // c() and e() read these fields. Before a() runs, c() logs and returns, and e() returns
        // because playable is null.
        context2 = context;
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

        // This id must match the channel created above, or the notification has no channel on API
        // 26 and later.
        notificationBuilder = new e_2(context, "SAMPlayerID");
        notificationBuilder.r.icon = R.drawable.notification_warm_small;
        notificationBuilder.c("通知栏");
        notificationBuilder.b("通知栏内容");
        notificationBuilder.r.when = System.currentTimeMillis();
        notificationBuilder.d(true);


        // The first build always shows the playing state, so the button shows the pause icon.
        notificationBuilder.r.contentView = createRemoteViews(context,
                playable.getTitle(), true);
        return notificationBuilder.a();
    }

    @Override
    public void c(String action, Intent intent) {
        // Other actions are ignored.
        if ("play_error_code".equals(action)) {
            if(context2 == null) {
                CommonUtils.logError("NotificationConfig", "context is null");
                return;
            }
            int errorCode = intent.getIntExtra("error_code", -1);
            CommonUtils.logInfo("NotificationConfig", "handleAction: " + errorCode);
            // The title becomes the retry text and the play icon shows. playable is kept, so the
            // next e() call restores the title.
            notificationBuilder.r.contentView = createRemoteViews(context2,
                    context2.getString(R.string.play_fail_retry), false);
            g(context2, notificationBuilder.a());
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
        // A new view tree is built every time; the old one is not patched.
        notificationBuilder.r.contentView = createRemoteViews(context2,
                playable.getTitle(), isPlaying);
        g(context2, notificationBuilder.a());
    }

    /**
     * Every call builds a new RemoteViews. onViewsCreated() runs before the click intents are
     * attached and is given no views.
     */
    public final RemoteViews createRemoteViews(Context context, String title, boolean isPlaying) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
        remoteViews.setTextViewText(R.id.tv_title, title);
        remoteViews.setImageViewResource(R.id.iv_play, isPlaying ?
                R.drawable.notification_pause : R.drawable.notification_play);
        onViewsCreated();
        remoteViews.setOnClickPendingIntent(R.id.iv_play,
                b(context, b.f));
        remoteViews.setOnClickPendingIntent(R.id.iv_next,
                b(context, b.d_4));
        remoteViews.setOnClickPendingIntent(R.id.iv_prev,
                b(context, b.e));
        remoteViews.setOnClickPendingIntent(R.id.iv_close,
                b(context, b.b));

        // If the lookup fails or finds nothing, i stays null.
        Intent i = null;
        try {
            i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (i != null) {
            i.setPackage(null);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_open_app, contentIntent);
        return remoteViews;
    }

    /**
     * Hook for subclasses. It does nothing by default.
     */
    public void onViewsCreated() {
    }

    /**
     * The layout must contain tv_title, iv_play, iv_next, iv_prev, iv_close and iv_open_app,
     * because createRemoteViews sets every one of them.
     */
    public abstract int getLayoutId();

}
