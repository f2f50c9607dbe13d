package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

// Stand-in for ExoPlayer 2's ExtractorMediaSource (ExoPlayer is not served): a progressive media
// file read through its DataSource.Factory.
public final class ExtractorMediaSource extends BaseMediaSource {

    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /**
     * Only the URI and the data source factory are kept; ExoPlayer's class also uses the
     * extractors, error policy, cache key and tag.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            LoadErrorHandlingPolicy loadableLoadErrorHandlingPolicy, String customCacheKey,
            int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long loadDurationMs() throws IOException {
        return probeDurationMs(dataSourceFactory.createDataSource(), uri);
    }
}
