package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's ExoPlayerLibraryInfo (ExoPlayer is not served).
public final class ExoPlayerLibraryInfo {

    public static final String DEFAULT_USER_AGENT = "ExoPlayerLib/2.12.0";

    private ExoPlayerLibraryInfo() {
    }
}
