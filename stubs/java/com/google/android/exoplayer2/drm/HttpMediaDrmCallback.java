package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

// Stand-in for ExoPlayer 2's HttpMediaDrmCallback (ExoPlayer is not served): keeps the license
// settings and request properties.
public final class HttpMediaDrmCallback implements MediaDrmCallback {

    /**
     * This stub sends no key or provisioning requests; ExoPlayer's class posts them over HTTP to
     * the license URL.
     */
    public final String defaultLicenseUrl;
    public final boolean forceDefaultLicenseUrl;
    public final HttpDataSource.Factory dataSourceFactory;
    public final Map<String, String> keyRequestProperties = new HashMap<>();

    public HttpMediaDrmCallback(String defaultLicenseUrl, boolean forceDefaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.forceDefaultLicenseUrl = forceDefaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }
}
