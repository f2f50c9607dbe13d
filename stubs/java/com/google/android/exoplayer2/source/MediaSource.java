package com.google.android.exoplayer2.source;

// Stand-in for ExoPlayer 2's MediaSource (ExoPlayer is not served).
public interface MediaSource {
}
