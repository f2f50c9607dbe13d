/*
 * Runs audio playback as an Android service. init lazily builds the binder, a PlayerEngineImpl
 * restored to the saved playback mode, and an AudioHelper wired for media buttons and Bluetooth
 * state. onCreate, onBind and onStartCommand all call init, so repeated calls only fill in what is
 * still null. Remote clients drive the player through PlayerBinder, whose methods go through the
 * static instance. Engine events reach PlayerListener, which forwards each one to an optional
 * in-process listener and the remote PlayerCallback, then updates the media session, wake lock and
 * foreground notification. notifyNotificationPause arms a three-minute alarm whose broadcast drops
 * the notification unless the listener's onStop path cancels it first.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.app.AlarmManager;
import android.bluetooth.BluetoothAdapter;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.util.AudioHelper;
import com.tencent.mars.xlog.Log;

import app.player.aidl.AidlPlayerService;
import app.player.aidl.PlayerCallback;
import app.player.core.Player;
import app.media.session.AppLogger;
import app.media.session.MediaSessionManager;
import app.player.local.AlarmTimeManager;
import app.player.local.PlayerEngineImpl;
import app.player.local.PlayerServiceDeathRecipient;
import lib.media.player.engine.audio.common.Logger;
import app.media.PlaybackSettings;
import app.util.CommonUtils;
import app.context.ContextUtils;
import app.context.EmptyStub;

import java.util.List;

/**
 * 播放器 Service
 */
public class PlayerService extends Service {
    /**
     * Set by init and cleared in onDestroy; PlayerBinder and PlayerListener reach the service only
     * through this field, so once it is null their calls do nothing or return defaults.
     */
    public static PlayerService instance;//做为单例维护引用唯一的PlayerService实例
    /**
     * Created once in init and returned from every onBind, so all bound clients share one binder
     * object.
     */
    public PlayerBinder binder;
    public boolean autoPlay;
    public app.player.core.PlayerListener playerListener;
    /**
     * Partial wake lock made in onCreate; acquired in the listener's onStop path and released
     * through releaseWakeLock, which notifyNotificationPause, the stop action and onDestroy call.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Registered by notifyNotificationPause for the same action that the three-minute alarm's
     * PendingIntent broadcasts; on receipt it removes the playback notification and leaves the
     * foreground state without stopping the service.
     */
    public BroadcastReceiver delayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored.
            if (intent != null && "PlayerService".equals(intent.getAction())) {
                //计时结束
                CommonUtils.logInfo("MediaSessionDelay", "delay end");
                if (notificationConfig != null && null != instance) {//存在资源的代表播放服务存在
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Same notification id that onTrackChanged passes to startForeground, so this
                    // removes the playback notification.
                    nm.cancel(100699);
                    stopForeground(true);
                }
            }
        }
    };
    /**
     * Built in init and set to null in onDestroy after being stopped.
     */
    public Player player;
    /**
     * When null, notifyNotificationPause returns early and the listener skips its media-session,
     * wake-lock and notification updates.
     */
    public NotificationConfig notificationConfig;
    /**
     * The listener touches this only when notificationConfig is also non-null; onDestroy releases
     * its MediaSessionCompat regardless.
     */
    public MediaSessionManager mediaSession;
    /**
     * Shared with the engine in init; it is also the Bluetooth state receiver and holds the audio
     * focus and phone-state listener that onDestroy tears down.
     */
    public AudioHelper audioHelper;

    /**
     * 获取启动启动播放服务 {@link Service} 的 {@link Intent}
     *
     * @param appContext 应用全局 {@link Context} {@link Context#getApplicationContext()}
     * @return {@link PlayerService} 意图
     */
    public static Intent createIntent(Context appContext) {
        return new Intent(appContext, PlayerService.class);
    }

    /**
     * Each block runs only while its field is still null, so calling this from onCreate, onBind
     * and onStartCommand builds the binder, engine and helper once.
     */
    public final void init() {
        // Set first so binder calls arriving right after onBind already see this service.
        instance = this;
        if (binder == null) {
            binder = new PlayerBinder();
        }
        // The listener is created together with the engine, which is why registerCallback can
        // later cast playerListener to PlayerListener.
        if (player == null) {
            playerListener = new PlayerListener();
            // The saved ordinal indexes PlaybackMode.values(); with nothing saved it defaults to
            // 0, the first mode. setPlaybackMode writes the ordinal back under the same key.
            player = new PlayerEngineImpl(getApplicationContext(), PlaybackMode.values()[PlaybackSettings.getInstance(getApplicationContext()).preferences.getInt("setting_playback_mode", 0)]);
            player.registerListener(playerListener);
        }
        if (audioHelper == null) {
            // The helper gets the engine and the media-button receiver class, and the engine is
            // handed the helper in return, so the two reference each other.
            audioHelper = new AudioHelper(getApplicationContext(), player, MediaButtonIntentReceiver.class);
            ((PlayerEngineImpl) player).audioHelper = audioHelper;
            audioHelper.registerMediaButtonReceiver();
            // Bluetooth headset state, so that a disconnect pauses playback; onDestroy unregisters it.
            IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(audioHelper, bluetoothFilter);
        }
        // 通知栏与媒体会话均未启用
        if (notificationConfig == null) {
            notificationConfig = null;
            if (notificationConfig != null) {
                notificationConfig.register(this);
            }
        }
        if (mediaSession == null) {
            mediaSession = null;
            if (notificationConfig != null && mediaSession != null) {
                MediaSessionCompat mediaSessionCompat = mediaSession.mediaSession;
                if (mediaSessionCompat == null) {
                    AppLogger.logWarn("MediaSessionManager", "mMediaSessionCompat not init");
                } else {
                    mediaSessionCompat.release();
                }
                notificationConfig.onRelease();
            }
        }
    }

    /**
     * Marks the session and notification as paused, arms the three-minute alarm, announces
     * ACTION_TIME_LIMIT and drops the wake lock. Without a notification config or a live instance
     * it returns at once, so none of these steps run.
     */
    public final void notifyNotificationPause() {
//通知栏通知播放状态
        CommonUtils.logInfo("PlayerService", "notifyNotificationPause");
        if (null == notificationConfig || null == instance)
            return;
        if (mediaSession != null) {
            mediaSession.updatePlaybackState(false);
        }
        notificationConfig.onPlayStateChanged(false);
        // Listens for the alarm broadcast built below, which uses the same action string.
        registerReceiver(delayReceiver, new IntentFilter("PlayerService"));
        // 3 分钟后发送 "PlayerService" 广播
        AlarmTimeManager alarmTimeManager = AlarmTimeManager.getInstance(this);
        if (alarmTimeManager.alarmManager != null) {
            ArrayMap<String, PendingIntent> pendingIntents = alarmTimeManager.pendingIntents;
            if (pendingIntents != null) {
                // The PendingIntent is cached in the manager's map under the same key later passed
                // to cancelAlarm. Repeated pauses therefore reuse one intent, and setting the
                // alarm again replaces the previous fire time.
                PendingIntent pendingIntent = pendingIntents.get("PlayerService");
                if (pendingIntent == null) {
                    // FLAG_UPDATE_CURRENT keeps a matching existing PendingIntent and only
                    // refreshes its extras.
                    pendingIntent = PendingIntent.getBroadcast(this, 1005, new Intent().setAction("PlayerService"),
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmTimeManager.pendingIntents.put("PlayerService", pendingIntent);
                }
                AppLogger.logInfo("AlarmTimeManager", "mAlarmManager", pendingIntent);
                // From API 23, setAndAllowWhileIdle lets the alarm fire during Doze, while older
                // versions use setExact. Both fire at the current time plus 3 × 60 × 1000 = 180000
                // ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmTimeManager.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + 3 * 60 * 1000L, pendingIntent);
                } else {
                    alarmTimeManager.alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + 3 * 60 * 1000L, pendingIntent);
                }
            } else {
                // When the map or the alarm manager is missing, this branch and the next only log,
                // so no alarm is set and the notification is not removed by the timer.
                CommonUtils.logError("AlarmTimeManager", "mAlarmManager|pendingIntent = null");
            }
        } else {
            CommonUtils.logError("AlarmTimeManager", "mAlarmManager|pendingIntent = null");
        }
        CommonUtils.logInfo("MediaSessionDelay", "delay begin");
        // Sent through the application context to any receiver of ACTION_TIME_LIMIT.
        ContextUtils.appContext.sendBroadcast(new Intent("ACTION_TIME_LIMIT"));
        // Lets the CPU sleep while paused; the listener's onStop path takes the lock again.
        releaseWakeLock();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * Catching it lets onDestroy pass receivers that may never have been registered.
     */
    public final void safeUnregisterReceiver(BroadcastReceiver broadcastReceiver) {
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            CommonUtils.logError("PlayerService", "safeUnregisterReceiver", broadcastReceiver);
        }
    }

    public final void releaseWakeLock() {
        // Locking on the class keeps two callers from both passing the isHeld check and releasing
        // together; an exception from release is only logged.
        synchronized (PlayerService.class) {
            if (wakeLock != null && wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                } catch (Exception e) {
                    CommonUtils.logError("PlayerService", "wakeLockRelease", e.getMessage());
                }
            }
        }
    }

    // @return 在 {@link ServiceConnection#onServiceConnected(ComponentName, IBinder)} 的 service 参数，提供播放控制功能
    @Override
    public IBinder onBind(Intent intent) {
        // A bind can come before any start command, so init runs here too; the same binder is
        // returned on every bind.
        init();
        Logger.info("PlayerService", "local PlayerService onBind()");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("PlayerService", "local PlayerService onCreate()");

        //初始化唤醒锁
        Context applicationContext = getApplicationContext();
        PowerManager powerManager;
        try {
            // If PowerManager cannot be obtained, wakeLock stays null, and releaseWakeLock and
            // onStop both check for null before using it.
            powerManager = (PowerManager) applicationContext.getSystemService(Context.POWER_SERVICE);
        } catch (Exception e) {
            Log.printErrStackTrace("PowerManagerUtil", e, null, null);
            powerManager = null;
        }
        // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off; the tag is just a
        // class name.
        wakeLock = powerManager != null
                ? powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, EmptyStub.class.getName())
                : null;

        init();
    }

    /**
     * Tears down in order: the Bluetooth receiver and wake lock, then the instance reference so
     * binder calls stop reaching the service, then phone, media-button and focus handling, the
     * engine, the alarm receiver and alarm, the notification, and finally the media session.
     */
    @Override
    public void onDestroy() {
        Logger.info("PlayerService", "local PlayerService onDestroy()");
        safeUnregisterReceiver(audioHelper);
        releaseWakeLock();
        wakeLock = null;
        // Cleared before the player is stopped, so any listener callback running during or after
        // that stop finds no instance and skips the notification work.
        instance = null;
        if (null != audioHelper) {
            TelephonyManager telephonyManager = audioHelper.telephonyManager;
            if (null != telephonyManager) {
                telephonyManager.listen(audioHelper.phoneStateListener, PhoneStateListener.LISTEN_NONE);//注销电话状态监听
            }
            audioHelper.unregisterMediaButtonReceiver();//注销媒体广播接收机
            audioHelper.abandonFocus();//释放音频焦点
        }
        player.stop();
        player = null;

        safeUnregisterReceiver(delayReceiver);
        // Cancels the pending three-minute alarm under the key notifyNotificationPause stored it
        // with.
        AlarmTimeManager.getInstance(PlayerService.this).cancelAlarm("PlayerService");
        if (notificationConfig != null) {
            try {
                notificationConfig.context.unregisterReceiver(notificationConfig);
            } catch (Exception e) {
                // 未注册时忽略
            }
            NotificationManager nm = (NotificationManager) notificationConfig.context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(100699);
            notificationConfig = null;
        }
        if (mediaSession != null) {
            MediaSessionCompat mediaSessionCompat = mediaSession.mediaSession;
            if (mediaSessionCompat != null) {
                // The session is deactivated before release, and the field is then nulled so later
                // listener code logs it as not initialised.
                mediaSessionCompat.setActive(false);
                mediaSession.mediaSession.release();
                mediaSession.mediaSession = null;
            }
        }
        super.onDestroy();
    }

    /**
     * 该方法在Services启动的时候调用
     *
     * @param intent  Service 启动传递的意图对象
     * @param flags   用来指示关于 Service 请求的附加数据，可以是 {@link #START_FLAG_REDELIVERY}或{@link #START_FLAG_RETRY}的组合
     * @param startId 用来标识启动 {@link Service} 的 {@link Intent}
     * @return 关于 Service 状态的常量值，可以是{@link #START_STICKY}、{@link #START_NOT_STICKY}或{@link #START_REDELIVER_INTENT}
     * @see #stopSelf(int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("PlayerService", "onStartCommand action = " + (intent != null ? intent.getAction() : "null"));
        // A null intent skips init and returns the superclass result instead of START_NOT_STICKY.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        init();
        String action = intent.getAction();
        // An intent without an action only logs "triggerEvent 0", yet still returns
        // START_NOT_STICKY below.
        if (action != null && player != null) {
            AppLogger.logInfo("triggerEvent 1", action);
            switch (action) {
                // Each action maps onto one Player call or a volume step; unknown actions fall to
                // default and do nothing.
                case "com.jaltalor.player.pre":
                    /*play pre */
                    player.previous();
                    break;
                case "com.jaltalor.player.play":
                    /*play start */
                    player.play();
                    break;
                case "com.jaltalor.player.pause":
                    /*play pause */
                    player.pause();
                    break;
                case "com.jaltalor.player.next":
                    /*play next */
                    player.next();
                    break;
                case "com.jaltalor.player.stop":
                    /*play stop */
                    player.stop();
                    if (instance != null) {//存在资源的代表播放服务存在
                        // Runs the pause path, then leaves the foreground state at once instead of
                        // waiting for the three-minute alarm.
                        instance.notifyNotificationPause();
                        instance.stopForeground(true);
                        //播放完毕要释放唤醒锁
                        instance.releaseWakeLock();
                    }
                    break;
                case "com.jaltalor.player.toggle":
                    /*play start or pause */
                    AppLogger.logInfo("triggerEvent 1", "play");
                    player.toggle();
                    break;
                case "com.jaltalor.player.volume_down":
                    CommonUtils.adjustVolume(this, false, true);
                    break;
                case "com.jaltalor.player.volume_up":
                    CommonUtils.adjustVolume(this, true, true);
                    break;
                default:
                    break;
            }
        } else {
            AppLogger.logInfo("triggerEvent 0");
        }
        // START_NOT_STICKY means the system does not recreate the service after it is killed
        // unless new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * When the app's task is removed, only the notification receiver is unregistered and the
     * notification cancelled; the player, session and service are not stopped here.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.logWarn(PlayerService.class.getSimpleName(), "PlayerService onTaskRemoved");
        if (notificationConfig != null) {
            try {
                notificationConfig.context.unregisterReceiver(notificationConfig);
            } catch (Exception e) {
                // 未注册时忽略
            }
            NotificationManager nm = (NotificationManager) notificationConfig.context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(100699);
        }
        super.onTaskRemoved(rootIntent);
    }

    //region inner class PlayerListener
    public class PlayerListener implements app.player.core.PlayerListener {
        /**
         * Set by registerCallback and nulled after any RemoteException, so a failed client gets no
         * further events until a client registers again.
         */
        public PlayerCallback remoteListener;
        /**
         * Created in registerCallback from AppLogger.listenerClass, or null when none is set; each
         * event reaches it before the remote callback.
         */
        public app.player.core.PlayerListener listener;
        /**
         * After one failed remote call, all remote dispatch stops until registerCallback supplies
         * a new callback.
         */
        public void handleRemoteException2(RemoteException e){
            Logger.error("PlayerListenerImpl", "handleRemoteException()", e);
            remoteListener = null;
        }

        /**
         * Forwards to the local onPlayStart but to the remote onTrackStop, then runs the service's
         * pause path.
         */
        @Override
        public void onPlayStart() {
            Logger.info("PlayerListenerImpl", "onTrackStop");
            if (null != listener) {
                listener.onPlayStart();
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onTrackStop();
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
            if (null != instance) {//存在资源的代表播放服务存在
                instance.notifyNotificationPause();
            }
        }

        /**
         * The result comes only from the remote callback; the local listener's return value is
         * ignored, and false is returned when there is no remote callback or it throws.
         */
        @Override
        public boolean onTrackStart() {
            Logger.info("PlayerListenerImpl", "onTrackStart");
            if (null != listener) {
                listener.onTrackStart();
            }
            if (null != remoteListener) {
                try {
                    return remoteListener.onTrackStart();
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
            return false;
        }

        @Override
        public void onSeekComplete(int time) {
            if (null != listener) {//播放跳转
                listener.onSeekComplete(time);
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onSeekComplete(time);
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }

        }

        @Override
        public void onPause() {
            // The focusLost flag is reset here, so only the first pause after it was set keeps
            // audio focus; every other pause abandons focus.
            if (!audioHelper.focusLost) {
                Logger.info("PlayerListenerImpl", "onTrackPause 释放焦点", audioHelper.abandonFocus());
            } else {
                Logger.info("PlayerListenerImpl", "onTrackPause 不释放焦点");
                audioHelper.focusLost = false;
            }

            if (null != listener) {
                listener.onPause();
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onTrackPause();
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
            // pausedByUser is set on every pause, whichever focus branch ran above.
            if (null != instance) {
                instance.audioHelper.pausedByUser = true;
            }
            if (null != instance) {//存在资源的代表播放服务存在
                instance.notifyNotificationPause();
            }
        }

        /**
         * When the remote call succeeds, its onTrackCompletion result is returned and the pause
         * path is skipped. The pause path runs and true is returned only when there is no remote
         * callback or it threw.
         */
        @Override
        public boolean onPlay() {
            Logger.info("PlayerListenerImpl", "onTrackCompletion");
            if (null != listener) {
                listener.onPlay();
            }
            if (null != remoteListener) {
                try {
                    return remoteListener.onTrackCompletion();
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
            if (null != instance) {//存在资源的代表播放服务存在
                instance.notifyNotificationPause();
            }

            return true;
        }

        /**
         * notifyNotificationPause runs on every call, before the sentinel check below.
         */
        @Override
        public void onProgress(int progressInMs, int durationInMs) {
            Logger.info("PlayerListenerImpl", "onTrackStreamError", progressInMs, durationInMs);
            if (null != instance) {//存在资源的代表播放服务存在
                instance.notifyNotificationPause();
            }
            // The broadcast uses the outer service's sendBroadcast, and the early return means
            // neither listener sees this pair of values.
            if(progressInMs == 1234789&&durationInMs==1234789){
                // 特定错误码只发广播，不再回调
                Intent playAtlast = new Intent("ACTION_PLAY_AT_LAST");
                sendBroadcast(playAtlast);
                return ;
            }

            if (null != listener) {
                listener.onProgress(progressInMs, durationInMs);
            }
            // The remote side receives these two values as onTrackStreamError.
            if (null != remoteListener) {
                try {
                    remoteListener.onTrackStreamError(progressInMs, durationInMs);
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
        }

        @Override
        public void onBufferUpdate(int progressInMs, int durationInMs) {
            if (null != listener) {
                listener.onBufferUpdate(progressInMs, durationInMs);//缓冲更新
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onBufferUpdate(progressInMs, durationInMs);
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
        }

        /**
         * Requests audio focus first, then mirrors notifyNotificationPause on the play side:
         * session state true, wake lock acquired, notification shown as playing and the pending
         * alarm cancelled.
         */
        @Override
        public void onStop() {
            Logger.info("PlayerListenerImpl", "onTrackResume", audioHelper.requestAudioFocus());
            if (null != listener) {
                listener.onStop();
            }
            if (null != instance) {//存在资源的代表播放服务存在
                CommonUtils.logInfo("PlayerService", "notifyNotificationPlay");
                // All of this is skipped without a notification config, in which case the wake
                // lock is not taken.
                if (instance.notificationConfig != null) {
                    MediaSessionManager mediaSession = instance.mediaSession;
                    if (mediaSession != null) {
                        mediaSession.updatePlaybackState(true);
                    }
                    PowerManager.WakeLock wakeLock = instance.wakeLock;
                    if (wakeLock != null) {
                        try {
                            // Acquired without a timeout, so it stays held until releaseWakeLock
                            // runs on a later pause, stop or onDestroy.
                            wakeLock.acquire();
                        } catch (Exception e) {
                            Log.printErrStackTrace("PlayerService", e, null, null);
                        }
                    }
                    instance.notificationConfig.onPlayStateChanged(true);
                    // Cancelling here keeps the alarm from an earlier pause from removing the
                    // notification during playback.
                    AlarmTimeManager.getInstance(instance).cancelAlarm("PlayerService");
                }
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onTrackResume();
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
        }

        /**
         * After relaying the event, publishes the track's metadata to the media session and puts
         * the service in the foreground with a notification built for this track; both steps need
         * a live instance and a notification config.
         */
        @Override
        public void onTrackChanged(Playable program, boolean isInitCall) {
            if (null != listener) {
                listener.onTrackChanged(program, isInitCall);
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onTrackChanged(program, isInitCall);
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }

            if (instance != null && instance.notificationConfig != null) {
                MediaSessionManager mediaSession = instance.mediaSession;
                if (mediaSession != null) {
                    AppLogger.logInfo("MediaSessionManager", "updateMediaCenterInfo start()");
                    if (mediaSession.mediaSession == null) {
                        AppLogger.logWarn("MediaSessionManager", "mMediaSessionCompat not init");
                    } else {
                        AppLogger.logInfo("MediaSessionManager",
                                "Album: " + program.getTitle() + "-songName: " + program.getArtist());
                        mediaSession.mediaSession.setActive(true);
                        MediaMetadataCompat metadata;
                        synchronized (MediaSessionManager.class) {
                            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                            // 专辑名为空时以节目标题代替
                            String album = "";
                            if (program.getAlbum() != null && !TextUtils.isEmpty(program.getAlbum().getTitle())) {
                                album = program.getAlbum().getTitle();
                            }
                            // Example: with no album object and the title "Ep 3", ALBUM becomes
                            // "Ep 3"; when both are blank, no ALBUM key is written.
                            if (TextUtils.isEmpty(album) && !TextUtils.isEmpty(program.getTitle())) {
                                album = program.getTitle();
                            }
                            if (!TextUtils.isEmpty(album)) {
                                builder.putString("android.media.metadata.ALBUM", album);
                            }
                            if (!TextUtils.isEmpty(program.getTitle())) {
                                builder.putString("android.media.metadata.TITLE", program.getTitle());
                            }
                            // The same artist string is written under all five artist-like keys,
                            // and none of them is written when it is blank.
                            if (!TextUtils.isEmpty(program.getArtist())) {
                                builder.putString("android.media.metadata.ARTIST", program.getArtist());
                                builder.putString("android.media.metadata.AUTHOR", program.getArtist());
                                builder.putString("android.media.metadata.WRITER", program.getArtist());
                                builder.putString("android.media.metadata.COMPOSER", program.getArtist());
                                builder.putString("android.media.metadata.ALBUM_ARTIST", program.getArtist());
                            }
                            metadata = builder.build();
                        }
                        mediaSession.mediaSession.setMetadata(metadata);
                    }
                }
                // Called on every track change; reusing id 100699 updates the existing
                // notification rather than posting a second one.
                instance.startForeground(100699, instance.notificationConfig.buildNotification(instance, program));
            }
        }

        /**
         * The flag reaches the local listener as onShuffleChanged and the remote side as
         * onBuffering.
         */
        @Override
        public void onShuffleChanged(boolean buffering) {
            //state changed
            Logger.info("PlayerListenerImpl", "onBuffering " + buffering);
            if (null != listener) {
                listener.onShuffleChanged(buffering);
            }
            if (null != remoteListener) {
                try {
                    remoteListener.onBuffering(buffering);
                } catch (RemoteException e) {
                    handleRemoteException2(e);
                }
            }
        }
    }
    //endregion

    public static class PlayerBinder extends AidlPlayerService.Stub {

        /**
         * Each binder method checks instance and forwards to its player. With no instance, the
         * getters return 0, false, 1 for speed, or null.
         */
        @Override
        public void play(){
            if (instance != null) {
                instance.player.play();
            }
        }
        @Override
        public void pause(){
            if (instance != null) {
                instance.player.pause();
            }
        }
        @Override
        public void next(){
            if (instance != null) {
                instance.player.next();
            }
        }
        @Override
        public void setShuffle(boolean shuffle){
            if (instance != null) {
                instance.player.setShuffle(shuffle);
            }
        }
        @Override
        public boolean isShuffle(){
            if (instance != null) {
                return instance.player.isShuffle();
            }
            return false;
        }
        @Override
        public void setLooping(boolean looping){
            if (instance != null) {
                instance.player.setRepeat(looping);
            }
        }
        @Override
        public void previous(){
            if (instance != null) {
                instance.player.previous();
            }
        }
        @Override
        public void playAt(int index, boolean play){
            if (instance != null) {
                instance.player.selectIndex(index, play);
            }
        }
        @Override
        public void stop(){
            if (instance != null) {
                instance.player.stop();
            }
        }
        @Override
        public void seekTo(int ms){
            if (instance != null) {
                instance.player.seekTo(ms);
            }
        }
        @Override
        public int getQueueSize(){
            if (instance != null) {
                return instance.player.getQueueSize();
            }
            return 0;
        }
        @Override
        public void prependToQueue(List<Playable> programs){
            if(instance!=null){
                instance.player.prependToQueue(programs);
            }
        }
        @Override
        public void appendToQueue(List<Playable> programs){
            if(instance!=null){
                instance.player.appendToQueue(programs);
            }
        }
        @Override
        public void setVolume(float leftVolume, float rightVolume){
            if(instance!=null){
                instance.player.setVolume(leftVolume, rightVolume);
            }
        }
        @Override
        public void setSpeed(float speed){
            if(instance!=null){
                instance.player.setSpeed(speed);
            }
        }
        @Override
        public float getSpeed(){
            if(instance!=null){
                return instance.player.getSpeed();
            }
            // A speed of 1 is returned when no service instance exists.
            return 1;
        }
        @Override
        public boolean isPlaying(){
            if(instance!=null){
                return instance.player.isPlaying();
            }
            return false;
        }
        @Override
        public List<Playable> getPlaylist(){
            if(instance!=null){
                return instance.player.getPlaylist();
            }
            return null;
        }
        /**
         * Only one remote callback is kept: a new registration replaces the previous one and also
         * replaces the local listener with a fresh instance.
         */
        @Override
        public void registerCallback(PlayerCallback callback){
            Logger.debug("PlayerService",callback,instance);
            if(instance!=null){
                Logger.debug("PlayerService",callback,instance.playerListener);
                app.player.core.PlayerListener playerListener = instance.playerListener;
                if(playerListener!=null){
                PlayerListener playerListener1 = (PlayerListener) playerListener;
                playerListener1.remoteListener = callback;
                // A new local listener is built on each registration when AppLogger.listenerClass
                // is set; otherwise the local listener is cleared.
                playerListener1.listener = AppLogger.listenerClass != null ? (app.player.core.PlayerListener) AppLogger.newInstance(AppLogger.listenerClass) : null;
                //给binder设置死亡代理
                try {
                    // 监听 IBinder 意外死亡
                    callback.asBinder().linkToDeath(new PlayerServiceDeathRecipient(playerListener1), 0);
                } catch (RemoteException e) {
                    // linkToDeath throws RemoteException when the client binder is already dead;
                    // the callback assigned above stays in place, and only a stack trace is
                    // printed.
                    e.printStackTrace();
                }
                }
            }
        }
        @Override
        public Playable getCurrentPlayable(){
            if(instance!=null){
                return instance.player.getCurrentPlayable();
            }
            return null;
        }
        @Override
        public int getDuration(){
            if(instance!=null){
                return instance.player.getDuration();
            }
            return 0;
        }
        @Override
        public int getPlaylistIndex(){
            if(instance!=null){
                return instance.player.getPlaylistIndex();
            }
            return 0;
        }
        @Override
        public int getCurrentPosition(){
            if(instance!=null){
                return instance.player.getCurrentPosition();
            }
            return 0;
        }
        @Override
        public int getAudioSessionId(){
            if(instance!=null){
                return instance.player.getAudioSessionId();
            }
            return 0;
        }
        /**
         * autoPlay is stored on the service, while setPlaylist2 receives only the list.
         */
        @Override
        public void setPlaylist(List<Playable> playables, boolean autoPlay){
            if(instance!=null){
                instance.autoPlay = autoPlay;
                instance.player.setPlaylist2(playables);
            }
        }
        /**
         * The mode is applied, then persisted as its ordinal under the key init reads, so the next
         * engine starts in the same mode.
         */
        @Override
        public void setPlaybackMode(PlaybackMode mode){
            if(instance!=null){
                instance.player.setPlaybackMode(mode);
                PlaybackSettings.getInstance(instance).preferences.edit().putInt("setting_playback_mode", mode.ordinal()).apply();
            }
        }
        @Override
        public PlaybackMode getPlaybackMode(){
            if(instance!=null){
                return instance.player.getPlaybackMode();
            }
            return null;
        }
        @Override
        public boolean toggle(){
            if(instance!=null){
                return instance.player.toggle();
            }
            return false;
        }
    }
}
