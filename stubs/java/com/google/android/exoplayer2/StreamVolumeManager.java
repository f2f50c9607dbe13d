package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's StreamVolumeManager (ExoPlayer is not served): keeps the stream type.
public final class StreamVolumeManager {

    public int streamType = 3;

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
