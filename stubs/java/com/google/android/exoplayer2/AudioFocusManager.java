package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;

// Stand-in for ExoPlayer 2's AudioFocusManager (ExoPlayer is not served). The app handles audio
// focus itself, so this one never asks for focus and always lets the player play.
public final class AudioFocusManager {

    public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    public float volumeMultiplier = 1f;
    public AudioAttributes audioAttributes;

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public int updateAudioFocus(boolean playWhenReady, int playbackState) {
        return PLAYER_COMMAND_PLAY_WHEN_READY;
    }
}
