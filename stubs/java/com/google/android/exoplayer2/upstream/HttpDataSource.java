package com.google.android.exoplayer2.upstream;

// Stand-in for ExoPlayer 2's HttpDataSource (ExoPlayer is not served).
public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {

        @Override
        HttpDataSource createDataSource();
    }
}
