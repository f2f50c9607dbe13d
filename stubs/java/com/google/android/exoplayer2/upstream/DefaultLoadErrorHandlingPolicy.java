package com.google.android.exoplayer2.upstream;

// Stand-in for ExoPlayer 2's DefaultLoadErrorHandlingPolicy (ExoPlayer is not served).
public class DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy {
}
