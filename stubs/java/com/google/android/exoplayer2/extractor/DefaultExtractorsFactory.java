package com.google.android.exoplayer2.extractor;

// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (ExoPlayer is not served).
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
