package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaSourceDrmHelper;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

// Stand-in for ExoPlayer 2's HlsMediaSource (ExoPlayer is not served): the stand-in player only
// opens the playlist of the media item to learn that it can be read and how long it lasts.
public final class HlsMediaSource extends BaseMediaSource {

    public final MediaItem mediaItem;
    public final HlsDataSourceFactory dataSourceFactory;

    /**
     * Only the media item and the data source factory are kept; the extractor factory, DRM
     * manager, error policy, playlist tracker and flags, which ExoPlayer's class uses, are ignored
     * here.
     */
    public HlsMediaSource(MediaItem mediaItem, HlsDataSourceFactory dataSourceFactory, HlsExtractorFactory extractorFactory,
            CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistTracker playlistTracker,
            boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * The duration comes from probeDurationMs on the playlist URI, not from parsing the playlist
     * as ExoPlayer does, so without a duration query parameter or an X-Content-Duration header the
     * result is C.TIME_UNSET.
     */
    @Override
    public long loadDurationMs() throws IOException {
        return probeDurationMs(dataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST), mediaItem.playbackProperties.uri);
    }

    public static final class Factory {

        public final HlsDataSourceFactory hlsDataSourceFactory;
        public final MediaSourceDrmHelper mediaSourceDrmHelper = new MediaSourceDrmHelper();
        public HlsExtractorFactory extractorFactory = HlsExtractorFactory.DEFAULT;
        public HlsPlaylistParserFactory playlistParserFactory = new HlsPlaylistParserFactory() {
        };
        public HlsPlaylistTracker.Factory playlistTrackerFactory = new HlsPlaylistTracker.Factory() {
            @Override
            public HlsPlaylistTracker createTracker(HlsDataSourceFactory dataSourceFactory,
                    LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory) {
                return new HlsPlaylistTracker() {
                };
            }
        };
        public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory = new CompositeSequenceableLoaderFactory() {
        };
        public LoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // METADATA_TYPE_ID3
        public int metadataType = 1;
        public List<StreamKey> streamKeys = Collections.emptyList();

        public Factory(final DataSource.Factory dataSourceFactory) {
            hlsDataSourceFactory = new HlsDataSourceFactory() {
                @Override
                public DataSource createDataSource(int dataType) {
                    return dataSourceFactory.createDataSource();
                }
            };
        }
    }
}
