/*
 * Turns headset and media-key broadcasts into player commands, sent to a service as intent
 * actions. onReceive maps an audio-becoming-noisy broadcast straight to pause and a media-button
 * key code to a command. For a fresh key press it checks for a headset double press and, when no
 * track is loaded, restores the last album's list before calling startPlayerService.
 * startPlayerService builds an explicit intent to the launcher's service class. Static fields
 * carry key state from one broadcast to the next.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.player.launcher.ServiceLauncher;
import app.player.core.PlayerManager;
import app.player.audio.sdk.main.util.Logger;
import app.playback.PlayerBusiness;
import app.context.ContextUtils;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    /**
     * Uptime of the last accepted key press; it is cleared to 0 after a double press so a third
     * press is not counted as another double.
     */
    public static long lastKeyEventTime;
    /**
     * Set once a key-down is acted on and cleared by the matching key-up, so only one command goes
     * out per press.
     */
    public static boolean keyDownHandled;

    public void startPlayerService(Context context, String action) {
        ServiceLauncher launcher = ServiceLauncher.getInstance(context);
        Map<String, Object> extras = new HashMap<>();
        extras.put("from", "MediaBtnReceiver");
        Context launcherContext = launcher.context;
        Intent intent = new Intent(action);
        Class<?> serviceClass = launcher.serviceClass;
        // Without a service class the intent is dropped and nothing is started.
        if (serviceClass == null) {
            intent = null;
        } else {
            intent.setClass(launcherContext, serviceClass);
        }
        if (intent != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Only Integer, String and Boolean values are copied; values of other types are
                // skipped.
                if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                }
            }
        }
        if (intent != null) {
            // Failures from startService are printed and swallowed so the receiver itself does not
            // crash.
            try {
                launcher.context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log("MediaBtnReceiver", "onReceive = " + action);
        // Audio becoming noisy, for example when headphones are pulled out, pauses playback.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            startPlayerService(context, "com.jaltalor.player.pause");
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (null == keyEvent) {
                return;
            }
            int keycode = keyEvent.getKeyCode();
            int action2 = keyEvent.getAction();
            long eventTime = keyEvent.getEventTime();
            String command = null;
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = "com.jaltalor.player.stop";
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    command = "com.jaltalor.player.toggle";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    command = "com.jaltalor.player.play";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = "com.jaltalor.player.pause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = "com.jaltalor.player.next";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = "com.jaltalor.player.pre";
                    break;
                // Volume keys are only logged; with no command they send nothing but still reach
                // the abort step below.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    Logger.log("MediaBtnReceiver", "volume_up");
                    command = null;
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    Logger.log("MediaBtnReceiver","volume_down");
                    command = null;
                    break;
                default:
                    break;
            }
            if (null != command) {
                // Key-up events, and key-downs while keyDownHandled is set, never start the
                // service; only the first down of a press does.
                if (action2 == KeyEvent.ACTION_DOWN) {
                    Logger.log("MediaBtnReceiver","action down, keycode = " + keycode);
                    if (keyDownHandled) {
                        if ("com.jaltalor.player.toggle".equals(command) ||
                                "com.jaltalor.player.play".equals(command)) {
                            if (lastKeyEventTime > 0) {
                                // A held toggle or play key is not sent again.
                            }
                        }
                    } else {
                        // Auto-repeat events from a held key have a repeat count above 0 and are
                        // ignored.
                        if (keyEvent.getRepeatCount() == 0) {
                            // A second headset-hook press within 300 ms skips to the next track.
                            if (keycode == KeyEvent.KEYCODE_HEADSETHOOK
                                    && (eventTime - lastKeyEventTime < 300)) {
                                command = "com.jaltalor.player.next";
                                lastKeyEventTime = 0;
                            } else {
                                lastKeyEventTime = eventTime;
                            }
                            PlayerManager playerManager = PlayerManager.createInstance(ContextUtils.appContext);
                            Playable playable = playerManager.getCurrentPlayable();
                            if (playable == null) {
                                // Nothing is loaded yet: restore the last played album's list.
                                List<Playable> playList = PlayerBusiness.getPlayList();
                                PlayerManager manager = PlayerManager.createInstance(ContextUtils.appContext);
                                AlbumInfo lastPlayAlbum = PlayerBusiness.getLastPlayAlbum();
                                PlayerExtra playerExtra = new PlayerExtra(lastPlayAlbum, "", (byte) 1);
                                // The list is restored only when both a saved list and a last
                                // album exist; the command is sent either way.
                                if (!CommonUtils.isCollectionEmpty(playList) && lastPlayAlbum != null) {
                                    manager.playWithExtra(playList, playerExtra);
                                }
                            }
                            startPlayerService(context, command);
                            keyDownHandled = true;
                        }
                    }
                } else {
                    Logger.log("MediaBtnReceiver","action up, keycode = " + keycode);
                    keyDownHandled = false;
                }
            }
        }
        // For an ordered broadcast this stops lower-priority receivers from also handling the key,
        // whether or not a command was sent.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
