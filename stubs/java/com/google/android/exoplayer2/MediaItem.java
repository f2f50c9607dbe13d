/*
 * MediaItem in this stub carries only a URI, MIME type, stream keys and tag, set through public
 * builder fields, where ExoPlayer's builder uses setter methods and also holds clipping, metadata,
 * ad tag and DRM settings.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for ExoPlayer 2's MediaItem (ExoPlayer is not served): a URI with its MIME type,
// stream keys and tag.
public final class MediaItem {

    public final PlaybackProperties playbackProperties;

    private MediaItem(PlaybackProperties playbackProperties) {
        this.playbackProperties = playbackProperties;
    }

    public Builder buildUpon() {
        Builder builder = new Builder();
        if (playbackProperties != null) {
            builder.uri = playbackProperties.uri;
            builder.mimeType = playbackProperties.mimeType;
            builder.streamKeys = playbackProperties.streamKeys;
            builder.tag = playbackProperties.tag;
        }
        return builder;
    }

    public static final class Builder {

        public Uri uri;
        public String mimeType;
        public List<StreamKey> streamKeys = Collections.emptyList();
        public Object tag;

        public Builder setStreamKeys(List<StreamKey> streamKeys) {
            this.streamKeys = streamKeys != null && !streamKeys.isEmpty()
                    ? Collections.unmodifiableList(new ArrayList<>(streamKeys)) : Collections.<StreamKey>emptyList();
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new PlaybackProperties(uri, mimeType, streamKeys, tag));
        }
    }

    public static final class PlaybackProperties {

        public final Uri uri;
        public final String mimeType;
        /**
         * This is always null in this stub, unlike ExoPlayer, where a DRM UUID set on the builder
         * fills it in.
         */
        public final DrmConfiguration drmConfiguration = null;
        public final List<StreamKey> streamKeys;
        public final Object tag;

        private PlaybackProperties(Uri uri, String mimeType, List<StreamKey> streamKeys, Object tag) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.streamKeys = streamKeys;
            this.tag = tag;
        }
    }

    /** No builder sets one here, as the stand-in plays no protected media. */
    public static final class DrmConfiguration {

        public UUID uuid;
        public Uri licenseUri;
        public Map<String, String> requestHeaders = Collections.emptyMap();
        public boolean multiSession;
        public boolean playClearContentWithoutKey;
        public boolean forceDefaultLicenseUri;
        public List<Integer> sessionForClearTypes = Collections.emptyList();
        byte[] keySetId;

        public byte[] getKeySetId() {
            return keySetId;
        }
    }
}
