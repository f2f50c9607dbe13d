package com.google.android.exoplayer2.drm;

// Stand-in for ExoPlayer 2's MediaDrmCallback (ExoPlayer is not served).
public interface MediaDrmCallback {
}
