package com.google.android.exoplayer2.drm;

// Stand-in for ExoPlayer 2's DrmSessionManager (ExoPlayer is not served): no DRM is done.
public interface DrmSessionManager {

    DrmSessionManager DUMMY = new DrmSessionManager() {
    };
}
