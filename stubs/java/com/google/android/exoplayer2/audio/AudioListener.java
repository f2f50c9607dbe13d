package com.google.android.exoplayer2.audio;

// Stand-in for ExoPlayer 2's AudioListener (ExoPlayer is not served).
public interface AudioListener {

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    default void onVolumeChanged(float volume) {
    }
}
