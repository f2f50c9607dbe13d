package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

// Stand-in for ExoPlayer 2's FilteringHlsPlaylistParserFactory (ExoPlayer is not served).
public final class FilteringHlsPlaylistParserFactory implements HlsPlaylistParserFactory {

    /**
     * These are only stored; ExoPlayer's class keeps only the playlist entries that match these
     * stream keys.
     */
    public final HlsPlaylistParserFactory hlsPlaylistParserFactory;
    public final List<StreamKey> streamKeys;

    public FilteringHlsPlaylistParserFactory(HlsPlaylistParserFactory hlsPlaylistParserFactory, List<StreamKey> streamKeys) {
        this.hlsPlaylistParserFactory = hlsPlaylistParserFactory;
        this.streamKeys = streamKeys;
    }
}
