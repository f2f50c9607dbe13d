package com.google.android.exoplayer2.source.hls.playlist;

// Stand-in for ExoPlayer 2's HlsPlaylistParserFactory (ExoPlayer is not served).
public interface HlsPlaylistParserFactory {
}
