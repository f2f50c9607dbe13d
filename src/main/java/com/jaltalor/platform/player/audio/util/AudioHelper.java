/*
 * Bridges a Player to Android's audio system. The constructor hooks a call listener into the
 * TelephonyManager. requestAudioFocus asks for music focus and registers the media button
 * receiver, and the focus callback then pauses, resumes or ducks the player as focus changes. The
 * inner PhoneCallListener pauses playback on ringing or off-hook and resumes it on idle, and it
 * shares the pausedByUser flag with the focus callback. As a BroadcastReceiver, onReceive pauses
 * playback when the Bluetooth adapter turns off, or when a connection this instance saw come up
 * drops.
 */
package com.jaltalor.platform.player.audio.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.util.CommonUtils;
import app.player.core.Player;
import app.media.session.AppLogger;
import app.platform.sdk.player.audio.util.Logger;

/**
 * 实现了对Phone Call音频的转接, 当有来电的时候可以加以处理;
 * 实现对AudioFocus的监听, 可以在失去焦点和获取焦点的时候加以处理;
 */
public class AudioHelper extends BroadcastReceiver implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioHelper";
    public Player player;
    /**
     * Set true by a full or transient focus loss and false on gain; volatile, so a write from the
     * focus callback is visible to readers on other threads.
     */
    public volatile boolean focusLost;
    public AudioManager audioManager;
    public ComponentName mediaButtonReceiver;
    public PhoneCallListener phoneStateListener;
    public Context context;
    /**
     * Becomes true only when a broadcast carries STATE_CONNECTED, and is cleared when a disconnect
     * or adapter-off broadcast arrives while it is set.
     */
    public boolean bluetoothConnected;
    /**
     * Starts true. The call listener resumes on idle only while this is false, and it recomputes
     * the flag from pausedForCall after every call state change.
     */
    public boolean pausedByUser = true;
    public TelephonyManager telephonyManager;
    /**
     * Static, so it applies to every instance: while true, regaining focus does not start
     * playback.
     */
    public static boolean isStartOS;


    public AudioHelper(final Context context, Player player, Class<? extends BroadcastReceiver> mediaReceiver) {
        this.player = player;
        this.context = context;
        mediaButtonReceiver = new ComponentName(this.context.getPackageName(), mediaReceiver.getName());
        phoneStateListener = new PhoneCallListener();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission result is only logged; listening is attempted below either way.
            boolean hasPhoneStatePermission = context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            Logger.debug("AudioHelper hasPhoneStatePermission = " + hasPhoneStatePermission);
        }
        // If the service is missing or listen throws, the exception is logged with the possibly
        // null manager, and no call state events will arrive.
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            AppLogger.warn(TAG, "" + telephonyManager, e);
        }
    }

    /**
     * 与Android的MediaButtonReceiver进行联动;
     */
    @SuppressLint("NewApi")
    public void registerMediaButtonReceiver() {
        // Any exception is caught and only its message is logged, so a failed registration does
        // not stop focus handling.
        try {
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        } catch (Exception e) {
            CommonUtils.logError(TAG, e.getMessage());
        }
    }

    //解除MediaButtonReceiver与Android的联动;
    @SuppressLint("NewApi")
    public void unregisterMediaButtonReceiver() {
        // Failures are swallowed the same way as in registration.
        try {
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
        } catch (Exception e) {
            CommonUtils.logError(TAG, e.getMessage());
        }
    }

    /**
     * 请求播放焦点
     */
    public boolean requestAudioFocus() {
        try {
            // Requests lasting focus on the music stream with this object as listener, so later
            // changes arrive in onAudioFocusChange.
            int requestCode = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            AppLogger.warn(TAG, "requestFocus requestCode", requestCode);

            // The media button receiver is registered whatever the request result is.
            registerMediaButtonReceiver();

            // Before Android O only 1 (AUDIOFOCUS_REQUEST_GRANTED) counts as success. From O on, 2
            // (AUDIOFOCUS_REQUEST_DELAYED) is also accepted, so a delayed grant returns true even
            // though focus comes later through the callback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (1 == requestCode) {
                    return true;
                }
            } else {
                if (1 == requestCode || 2 == requestCode) {
                    return true;
                }
            }
        } catch (Throwable error) {
            AppLogger.info(TAG, error.getMessage());
        }
        // Reached for any other code, such as 0 for a failed request, or after any thrown error.
        return false;
    }

    //放弃音频焦点;
    public boolean abandonFocus() {
        // True only when the system reports the abandon as granted.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    //对焦发生变化之后的操作;
    @Override
    public void onAudioFocusChange(int focusChange) {
        boolean isPlaying = player.isPlaying();
        Logger.log(TAG, "onAudioFocusChange:", focusChange + "， 播放状态: ", isPlaying);
        // -1 is AUDIOFOCUS_LOSS; on a lasting loss the media button receiver is released, and the
        // switch below also pauses playback.
        if (focusChange == -1) {
            unregisterMediaButtonReceiver();
        }
        if (player == null)
            return;
        switch (focusChange) {
            //继续播放
            case AudioManager.AUDIOFOCUS_GAIN:
                focusLost = false;
                Logger.log(TAG, "AUDIOFOCUS_GAIN");
                // When stopped, gaining focus starts playback unless isStartOS is set; the
                // receiver is re-registered and full volume is restored either way, undoing a
                // duck.
                if (!isPlaying) {
                    if (!isStartOS) {
                        Logger.log(TAG, "获得了焦点播放");
                        player.play();
                    } else {
                        Logger.log(TAG, "isStartOS 获得了焦点不播放");
                    }
                }
                registerMediaButtonReceiver();
                player.setVolume(1.0f, 1.0f);
                break;
            // 回调应该暂停播放
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger.log(TAG, "AUDIOFOCUS_LOSS");
                focusLost = true;
                if (isPlaying) {
                    CommonUtils.logError(TAG, "失去焦点回调，暂停播放");
                    player.pause();
                }
                break;
            // 回调应该暂停播放
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger.log(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                focusLost = true;
                // Unlike a full loss, a transient pause clears pausedByUser.
                if (isPlaying) {
                    player.pause();
                    pausedByUser = false;
                }
                break;
            // 回调可以继续播放逻辑，但降低音量
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger.log(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // Ducking lowers both channels to 0.1 only while playing; only a later GAIN sets
                // the volume back to 1.0.
                if (isPlaying)
                    player.setVolume(0.1f, 0.1f);
                break;
        }
    }

    /**
     * Registered in the constructor; pausedForCall records that this listener did the pausing, so
     * idle resumes only its own pauses.
     */
    public class PhoneCallListener extends PhoneStateListener {

        public boolean pausedForCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            boolean isPlaying = player.isPlaying();
            Logger.log(TAG, "onCallStateChanged", state, incomingNumber, "hasPause", pausedForCall, "pauseFromUser", pausedByUser, "isPlaying", isPlaying);
            switch (state) {
                // OFFHOOK has no break, so it falls through into the RINGING branch and both
                // states pause a playing player.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Logger.log(TAG, "CALL_STATE_OFFHOOK");
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.log(TAG, "CALL_STATE_RINGING");
                    if (player != null && isPlaying) {
                        player.pause();
                        pausedForCall = true;
                    }
                    break;

                // Resumes only if this listener paused, the player is still stopped and
                // pausedByUser is false. Trace: ringing while playing sets pausedForCall true and
                // then pausedByUser false below; on idle, play() runs, pausedForCall clears, and
                // pausedByUser returns to true.
                case TelephonyManager.CALL_STATE_IDLE:
                    // 通话结束后恢复因来电而暂停的播放
                    if (pausedForCall && player != null && !isPlaying && !pausedByUser) {
                        player.play();
                        pausedForCall = false;
                    }
                    break;
            }
            // pausedByUser mirrors pausedForCall after every call state, overwriting any value the
            // focus callback set.
            if (pausedForCall)
                pausedByUser = false;
            else
                pausedByUser = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBTEnabled = false;
        // The first connected profile in the order A2DP, headset, health sets flag. Flag stays -1
        // when none is connected, and isBTEnabled only feeds the log line.
        if (adapter != null && adapter.isEnabled()) {
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP); //可操控蓝牙设备，如带播放暂停功能的蓝牙耳机
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET); //蓝牙头戴式耳机，支持语音输入输出
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH); //蓝牙穿戴式设备
            CommonUtils.logError(TAG, "a2dp=" + a2dp + ",headset=" + headset + ",health=" + health);

            int flag = -1;
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                flag = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                flag = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                flag = health;
            }
            CommonUtils.logError(TAG, "flag=", flag);
            if (flag != -1) {
                isBTEnabled = true;
            }
        }

        AppLogger.info(TAG, "action", action, isBTEnabled);
        if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action) || BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // Both extras default to -1 when absent: a connection change carries
            // EXTRA_CONNECTION_STATE, and an adapter change carries EXTRA_STATE.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            CommonUtils.logInfo(TAG, "State", adapterState, "connectionState", state, bluetoothConnected);
            if (state == BluetoothAdapter.STATE_DISCONNECTED || adapterState == BluetoothAdapter.STATE_OFF) {
                // Pauses only on a drop from a connection this instance saw. For example, a
                // CONNECTED broadcast sets the flag, and a later DISCONNECTED clears it and pauses
                // a playing player; a second DISCONNECTED then does nothing.
                if (bluetoothConnected) {
                    bluetoothConnected = false;
                    if (player != null && player.isPlaying()) {
                        AppLogger.error(TAG, "断开蓝牙暂停播放");
                        player.pause();
                    }
                }
            }
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                bluetoothConnected = true;
            }
        }
    }
}
