package com.google.android.exoplayer2.source.hls;

// Stand-in for ExoPlayer 2's HlsExtractorFactory (ExoPlayer is not served).
public interface HlsExtractorFactory {

    HlsExtractorFactory DEFAULT = new HlsExtractorFactory() {
    };
}
