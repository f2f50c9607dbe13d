package com.google.android.exoplayer2.source;

// Stand-in for ExoPlayer 2's CompositeSequenceableLoaderFactory (ExoPlayer is not served).
public interface CompositeSequenceableLoaderFactory {
}
