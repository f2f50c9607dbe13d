package com.google.android.exoplayer2.drm;

// Stand-in for ExoPlayer 2's FrameworkMediaDrm (ExoPlayer is not served).
public final class FrameworkMediaDrm implements ExoMediaDrm {

    public static final ExoMediaDrm.Provider DEFAULT_PROVIDER = new ExoMediaDrm.Provider() {
    };

    private FrameworkMediaDrm() {
    }
}
