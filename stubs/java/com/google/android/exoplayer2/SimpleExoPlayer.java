package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer is not served). It has no renderers, so it
 * plays no sound: the work is done by the stand-in ExoPlayerImpl in {@link #player}, and the audio
 * settings (attributes, volume, stream type) are only kept.
 */
public class SimpleExoPlayer {

    public final ExoPlayerImpl player;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final StreamVolumeManager streamVolumeManager = new StreamVolumeManager();
    public final CopyOnWriteArraySet<AudioListener> audioListeners = new CopyOnWriteArraySet<>();
    public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    public int audioSessionId;
    public float audioVolume = 1f;
    public boolean playerReleased;

    public SimpleExoPlayer(Context context) {
        Looper looper = Looper.myLooper();
        player = new ExoPlayerImpl(looper != null ? looper : Looper.getMainLooper());
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != player.handler.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
        }
    }

    /** There are no renderers to receive the message. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    /**
     * This stub ignores the change reason and sets no suppression reason, while ExoPlayer passes
     * both on to the player.
     */
    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand, int playWhenReadyChangeReason) {
        player.setPlayWhenReady(playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY);
    }

    public static int getPlayWhenReadyChangeReason(boolean playWhenReady, int playerCommand) {
        // 1: requested by the user, 2: audio focus loss
        return playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_PLAY_WHEN_READY ? 2 : 1;
    }

    public void addListener(Player.EventListener listener) {
        player.addListener(listener);
    }

    public void prepare(MediaSource mediaSource) {
        verifyApplicationThread();
        player.prepare(mediaSource);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int playerCommand = audioFocusManager.updateAudioFocus(playWhenReady, getPlaybackState());
        updatePlayWhenReady(playWhenReady, playerCommand, getPlayWhenReadyChangeReason(playWhenReady, playerCommand));
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        verifyApplicationThread();
        player.setPlaybackParameters(playbackParameters);
    }

    public void seekTo(long positionMs) {
        seekTo(getCurrentWindowIndex(), positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        verifyApplicationThread();
        player.seekTo(windowIndex, positionMs);
    }

    /**
     * This always returns 0 in this stub, so seekTo(positionMs) always seeks in window 0, while
     * ExoPlayer returns the index of the playing window.
     */
    public int getCurrentWindowIndex() {
        return 0;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getBufferedPercentage() {
        long position = player.getBufferedPosition();
        long duration = getDuration();
        if (position == C.TIME_UNSET || duration == C.TIME_UNSET) {
            return 0;
        }
        return duration == 0 ? 100 : Util.constrainValue((int) (position * 100 / duration), 0, 100);
    }

    public void release() {
        player.release();
        playerReleased = true;
    }
}
