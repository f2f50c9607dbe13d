package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

// Stand-in for ExoPlayer 2's HlsDataSourceFactory (ExoPlayer is not served).
public interface HlsDataSourceFactory {

    DataSource createDataSource(int dataType);
}
