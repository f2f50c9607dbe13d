package com.google.android.exoplayer2.drm;

// Stand-in for ExoPlayer 2's ExoMediaDrm (ExoPlayer is not served).
public interface ExoMediaDrm {

    interface Provider {
    }
}
