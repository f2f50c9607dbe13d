/*
 * Replays the pay voice once: one second after playback completes, a task on the activity handler
 * checks wasPlayingVoice and, if set, clears it and calls player.play().
 */
package app.payqrcode;

import android.media.MediaPlayer;

import com.miroria.wearkid.ui.qrcode.AbsPayQRCodeActivity;

import app.player.core.PlayerManager;

/**
 * 播放结束一秒后，若页面标记了需要重播则再次播放
 */
public class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {


    public final AbsPayQRCodeActivity activity;
    public final PlayerManager player;

    public VoiceCompletionListener(AbsPayQRCodeActivity activity, PlayerManager player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean wasPlaying = activity.wasPlayingVoice;
                if (wasPlaying) {
                    // Clearing the flag before playing means the next completion does not replay
                    // unless something sets it again.
                    activity.wasPlayingVoice = false;
                    player.play();
                }
            }
        }, 1000);
    }


}
