package com.google.android.exoplayer2.upstream;

// Stand-in for ExoPlayer 2's LoadErrorHandlingPolicy (ExoPlayer is not served).
public interface LoadErrorHandlingPolicy {
}
