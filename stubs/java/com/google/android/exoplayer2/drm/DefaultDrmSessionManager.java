package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

// Stand-in for ExoPlayer 2's DefaultDrmSessionManager (ExoPlayer is not served): it keeps its
// settings and opens no DRM sessions, as the stand-in player decrypts nothing.
public class DefaultDrmSessionManager implements DrmSessionManager {

    public final UUID uuid;
    public final MediaDrmCallback callback;
    public final List<Object> sessions = new ArrayList<>();
    public int mode;
    public byte[] offlineLicenseKeySetId;

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm.Provider exoMediaDrmProvider, MediaDrmCallback callback,
            HashMap<String, String> keyRequestParameters, boolean multiSession, int[] useDrmSessionsForClearContentTrackTypes,
            boolean playClearSamplesWithoutKeys, LoadErrorHandlingPolicy loadErrorHandlingPolicy, long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.callback = callback;
    }
}
