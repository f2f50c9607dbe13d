/*
 * Pauses the player when the app leaves the foreground, in two ways. When every activity is
 * destroyed, the ActivityTracker callback pauses playback. When the Home or recent-apps key closes
 * system dialogs, a broadcast receiver pauses it. One shared instance registers itself as a
 * listener with the tracker.
 */
package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.media.session.AppLogger;
import app.player.core.PlayerManager;

/**
 * 监听Home键 实现后台播放
 */
public class BackgroundPlayBusiness implements ActivityTracker.AppStateListener {
    public static final BackgroundPlayBusiness instance = new BackgroundPlayBusiness();

    /**
     * Final and set to false in the constructor, so both pause paths stay active.
     */
    public final boolean backgroundPlayEnabled;
    public boolean playInBackground = false;
    public HomeKeyReceiver homeKeyReceiver = null;

    public static BackgroundPlayBusiness getInstance() {
        return instance;
    }

    public BackgroundPlayBusiness() {
        backgroundPlayEnabled = false;
    }

    @Override
    public void onBackground() {
        AppLogger.info("BackgroundPlayBusiness", "onAppInBackground()", backgroundPlayEnabled, playInBackground);
    }

    @Override
    public void onAllActivitiesDestroyed() {
        AppLogger.info("BackgroundPlayBusiness", "onAppAllPageDestroyed()", backgroundPlayEnabled, playInBackground);
        // Playback continues only if both flags are true. With backgroundPlayEnabled false, a
        // playing player is always paused here.
        if (!backgroundPlayEnabled || !playInBackground) {
            PlayerManager player = PlayerManager.createInstance(ContextUtils.appContext);
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    /**
     * 注册HomeKeyClick接收器，可用于监测用户点击Home键操作，开启此功能时，
     * 可通过【Home键】/【应用列表键】来退出应用，停止播放
     */
    public void registerHomeKeyReceiver() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        // The contains check stops the listener from being added twice when this method is called
        // more than once.
        if (!tracker.listeners.contains(this)) {
            tracker.listeners.add(this);
        }

        if (!backgroundPlayEnabled) {
            AppLogger.info("BackgroundPlayBusiness", "registerHomeKeyClickListener()");
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // The receiver is created on the first call and the same instance is reused on later
            // calls.
            ContextUtils.appContext.registerReceiver(homeKeyReceiver == null ? (homeKeyReceiver = new HomeKeyReceiver()) : homeKeyReceiver, filter);
        }
    }

    /**
     * Home键Receiver，停止播放
     */
    public static class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            AppLogger.info("BackgroundPlayBusiness", "HomeKeyReceiver onReceive()", action, reason);

            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Only these two reasons pause playback. Any other reason, or a missing extra,
                // leaves playback as it is.
                if (reason != null && (reason.equals("homekey") || reason.equals("recentapps"))) {
                    PlayerManager player = PlayerManager.createInstance(ContextUtils.appContext);
                    if (player.isPlaying()) {
                        player.pause();
                    }
                }
            }
        }
    }
}
