package com.google.android.exoplayer2.extractor;

// Stand-in for ExoPlayer 2's ExtractorsFactory (ExoPlayer is not served).
public interface ExtractorsFactory {
}
