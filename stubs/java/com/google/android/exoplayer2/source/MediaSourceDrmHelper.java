package com.google.android.exoplayer2.source;

// Stand-in for ExoPlayer 2's MediaSourceDrmHelper (ExoPlayer is not served).
public final class MediaSourceDrmHelper {
}
