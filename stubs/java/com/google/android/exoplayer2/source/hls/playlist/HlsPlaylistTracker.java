package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

// Stand-in for ExoPlayer 2's HlsPlaylistTracker (ExoPlayer is not served).
public interface HlsPlaylistTracker {

    /**
     * Only this factory is declared here; the start, stop and playlist snapshot methods of
     * ExoPlayer's tracker are absent.
     */
    interface Factory {

        HlsPlaylistTracker createTracker(HlsDataSourceFactory dataSourceFactory,
                LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory);
    }
}
