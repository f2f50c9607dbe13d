package app.media.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import b.z.u;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.common.Logger;
import app.common.MediaFileUtils;
import app.common.PlaybackSettings;
import app.player.crypto.EncryptedDataSourceFactory;
import app.media.session.AppLogger;
import d.f.a.a.d0;
import d.f.a.a.g1;
import d.f.a.a.i0;
import d.f.a.a.i1;
import d.f.a.a.l0;
import d.f.a.a.m1.m;
import d.f.a.a.m1.o;
import d.f.a.a.n0;
import d.f.a.a.p1.v;
import d.f.a.a.p1.x;
import d.f.a.a.v0;
import d.f.a.a.v1.b0;
import d.f.a.a.v1.k_2;
import d.f.a.a.v1.p0.t.i_2;
import d.f.a.a.w0;
import d.f.a.a.x0;
import d.f.a.a.x1.j_2;
import d.f.a.a.y1.p;
import d.f.a.a.y1.r;
import d.f.a.a.y1.s;
import d.f.a.a.y1.t;
import d.f.a.a.z1.y;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wraps an ExoPlayer instance behind android.media.MediaPlayer style listeners. Every listener is
 * called with null in place of the MediaPlayer argument. playWhenReady and playbackState mirror
 * the last values reported to playerEventListener, so repeated reports can be told apart from real
 * changes.
 */
public class ExoMediaPlayer2 {

    public Context context;
    public String dataSourceUrl;
    public b0 mediaSource;
    public g1 player;
    public int playbackState;
    public boolean playWhenReady;
    public v0 playbackParameters;
    public boolean preparing;
    public d.f.a.a.y1.j_2.a_2 defaultDataSourceFactory;
    public d.f.a.a.y1.j_2.a_2 cacheDataSourceFactory;

    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnPreparedListener preparedListener;

    /**
     * Keeps the application context so the wrapper never holds on to an Activity. The player is
     * created right away, so a new instance starts with a usable player in state 1.
     */
    public ExoMediaPlayer2(Context context) {
        this.context = context.getApplicationContext();
        // idle
        playbackState = 1;
        initPlayer();
    }


    /**
     * With PlaybackSettings.customSpeed set, this returns the stored speed. Otherwise the result
     * is 1.0.
     */
    public float getSpeed() {
        if (PlaybackSettings.customSpeed) {
            if (PlaybackSettings.getInstance(context) == null) {
                throw new NullPointerException();
            }
            return PlaybackSettings.speed;
        }
        if (player != null) {
            player.C();
            v0 parameters = player.c.w.l;
            if (parameters != null && parameters.a == 0.0F) {
            }
        }
        return 1.0f;
    }

    /**
     * Does nothing without a player, so the speed is not stored either. A second argument of 1
     * leaves pitch unscaled.
     */
    public void setSpeed(float speed) {
        if (player != null) {
            playbackParameters = new v0(speed, 1);
            player.z(playbackParameters);
            PlaybackSettings.getInstance(context).setSpeed(speed);
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    public int getAudioSessionId() {
        return player == null ? 0 : player.C;
    }

    /**
     * Milliseconds narrowed to int to match the MediaPlayer API. Returns 0 with no player.
     */
    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    /**
     * Narrowed to int like getCurrentPosition. Returns 0 with no player.
     */
    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    /**
     * True only while buffering or ready with play requested. Idle and ended report false even if
     * play was requested.
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        int playbackState = player.w();
        switch (playbackState) {
            case 2: // buffering
            case 3: // ready
                return player.g();
            default:
                return false;
        }
    }

    public void seekTo(int timeMillis) {
        throw new NullPointerException();
    }


    /**
     * Built on first use and cached, so every non-encrypted progressive or HLS source shares one
     * factory. 15 * 1000 = 15000 is passed twice.
     */
    public final d.f.a.a.y1.j_2.a_2 createDefaultDataSourceFactory() {
        if (defaultDataSourceFactory == null) {
            r algorithm = new r(
                    "audio/mpeg",
                    null,
                    15 * 1000,
                    15 * 1000,
                    true);

            defaultDataSourceFactory = new p(context, algorithm);
        }
        return defaultDataSourceFactory;
    }

    /**
     * Must run before setDataSource's source is used, because it creates the player and attaches
     * playerEventListener. Without that listener, no prepared, buffering, completion or error
     * callback fires.
     */
    public final void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new d.f.a.a.x1.d_2.d_3());

        player = u.o1(context, trackSelector);
        m attributes = new m(2, 0, 1, 1, null);
        // apply the audio attributes without audio focus handling
        player.C();
        if (!player.K) {
            if (!y.b(player.D, attributes)) {
                player.D = attributes;
                player.y(1, 3, attributes);
                player.o.b(y.N(attributes.c));
                for (o audioListener : player.f) {
                    audioListener.f(attributes);
                }
            }
            player.n_2.d(null);
            boolean currentPlayWhenReady = player.g();
            int playerCommand = player.n_2.f(currentPlayWhenReady, player.w());
            player.A(currentPlayWhenReady, playerCommand, g1.v(currentPlayWhenReady, playerCommand));
        }
        // release removes this same listener instance. Registering a different object here would
        // leave it attached after release.
        player.l(playerEventListener);
    }

    

    /**
     * Only builds and stores mediaSource and records the URL. Nothing here prepares or starts
     * playback. The type is taken from the URI path, so query strings do not affect it.
     */
    public void setDataSource(String url) {
        dataSourceUrl = url;
        Uri uri = Uri.parse(url);
        String filePath = uri.getPath();
        int type = y.R(filePath);

        k_2 mediaSource;

        // The encryption check comes before type detection, so an encrypted HLS path is still
        // loaded as a single progressive stream.
        if (MediaFileUtils.isEncrypted(filePath)) {
            // Created once and reused by later setDataSource calls on this instance.
            if (cacheDataSourceFactory == null) {
                cacheDataSourceFactory = new EncryptedDataSourceFactory(context);
            }
            d.f.a.a.q1.f_2 extractorsFactory = new d.f.a.a.q1.f_2();
            s loadErrorHandlingPolicy = new s();
            // 1024 * 1024 = 1048576.
            mediaSource = new d.f.a.a.v1.s(uri, cacheDataSourceFactory,
                    extractorsFactory, loadErrorHandlingPolicy, null , 1024 * 1024, null, null);
        } else {
            switch (type) {
                case 2: { // HLS
                    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(createDefaultDataSourceFactory());
                    n0.b_2 itemBuilder = new n0.b_2();
                    itemBuilder.b = uri;
                    itemBuilder.c = "application/x-mpegURL";
                    n0 mediaItem = itemBuilder.a();
                    AppLogger.checkNotNull(mediaItem.b);
                    i_2 playlistParserFactory = factory.d_4;
                    List<StreamKey> streamKeys;
                    // Stream keys on the media item win over the factory's. The factory's keys are
                    // used only when the item has none.
                    if (mediaItem.b.d_4.isEmpty()) {
                        streamKeys = factory.i;
                    } else {
                        streamKeys = mediaItem.b.d_4;
                    }
                    // The parser factory is wrapped only when there are keys to filter by.
                    if (!streamKeys.isEmpty()) {
                        playlistParserFactory = new d.f.a.a.v1.p0.t.d_2(playlistParserFactory, streamKeys);
                    }
                    n0.e_2 playbackProperties = mediaItem.b;
                    Object tag = playbackProperties.h;
                    // Copies the factory's keys into the media item so the item and the playlist
                    // parser use the same keys.
                    if (playbackProperties.d_4.isEmpty() && !streamKeys.isEmpty()) {
                        n0.b_2 keyedBuilder = mediaItem.a();
                        keyedBuilder.b(streamKeys);
                        mediaItem = keyedBuilder.a();
                    }
                    d.f.a.a.v1.p0.j_2 hlsDataSourceFactory = factory.a;
                    d.f.a.a.v1.p0.k_2 extractorFactory = factory.c;
                    d.f.a.a.v1.p sequenceableLoaderFactory = factory.f;
                    if (factory.b == null) {
                        throw new NullPointerException();
                    }
                    AppLogger.checkNotNull(mediaItem.b);
                    n0.d_2 drmConfiguration = mediaItem.b.c;
                    d.f.a.a.p1.r drmSessionManager;
                    if (drmConfiguration != null && drmConfiguration.b != null && y.a >= 18) {
                        String userAgent = l0.a;
                        r httpFactory = new r(userAgent, null, 8000, 8000, false);
                        String licenseUri = drmConfiguration.b.toString();
                        boolean forceDefaultLicenseUri = drmConfiguration.f;
                        d.f.a.a.p1.y drmCallback = new d.f.a.a.p1.y(licenseUri, forceDefaultLicenseUri, httpFactory);
                        // A null key or value throws NullPointerException. Each put holds the lock
                        // on the callback's request-property map.
                        for (Map.Entry<String, String> entry : drmConfiguration.c.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (key == null) {
                                throw new NullPointerException();
                            }
                            if (value == null) {
                                throw new NullPointerException();
                            }
                            Map<String, String> requestProperties = drmCallback.d_4;
                            synchronized (requestProperties) {
                                drmCallback.d_4.put(key, value);
                            }
                        }
                        HashMap<String, String> keyRequestParameters = new HashMap<>();
                        UUID defaultUuid = d0.d;
                        v.c_2 defaultDrmProvider = x.d_4;
                        s drmLoadErrorHandlingPolicy = new s();
                        UUID uuid = drmConfiguration.a;
                        v.c_2 drmProvider = x.d_4;
                        if (uuid == null) {
                            throw new NullPointerException();
                        }
                        boolean multiSession = drmConfiguration.d_4;
                        boolean playClearContentWithoutKey = drmConfiguration.e;
                        int[] trackTypes = u.e2(drmConfiguration.g);
                        for (int trackType : trackTypes) {
                            // Only track types 1 and 2 are accepted. Any other value fails the
                            // argument check.
                            AppLogger.checkArgument(trackType == 2 || trackType == 1);
                        }
                        // A copy, so the manager never shares the array built from the
                        // configuration.
                        int[] clearContentTrackTypes = trackTypes.clone();
                        DefaultDrmSessionManager manager = new DefaultDrmSessionManager(uuid, drmProvider, drmCallback,
                                keyRequestParameters, multiSession, clearContentTrackTypes, playClearContentWithoutKey,
                                drmLoadErrorHandlingPolicy, 300000L, null);
                        drmSessionManager = manager;
                        byte[] keySetId = drmConfiguration.h;
                        // The key set id is copied so later changes to the configuration's array
                        // do not reach the manager.
                        byte[] offlineKeySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                        // sessions must not exist yet when the mode and key set id are set
                        AppLogger.checkState(manager.m.isEmpty());
                        manager.v = 0;
                        manager.w_2 = offlineKeySetId;
                    } else {
                        // Used whenever there is no configuration or license URI, or the y.a check
                        // fails.
                        drmSessionManager = d.f.a.a.p1.r.a;
                    }
                    t loadErrorHandlingPolicy = factory.g;
                    HlsPlaylistTracker tracker = factory.e.a(factory.a, loadErrorHandlingPolicy, playlistParserFactory);
                    int metadataType = factory.h;
                    mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractorFactory,
                            sequenceableLoaderFactory, drmSessionManager, loadErrorHandlingPolicy, tracker, false,
                            metadataType, false, null);
                    break;
                }
                default:
                    d.f.a.a.q1.f_2 extractorsFactory = new d.f.a.a.q1.f_2();
                    s loadErrorHandlingPolicy = new s();

                    mediaSource = new d.f.a.a.v1.s(uri, createDefaultDataSourceFactory(),
                            extractorsFactory, loadErrorHandlingPolicy, null , 1024 * 1024, null, null);
                    break;
            }
        }
        this.mediaSource = mediaSource;
    }
    
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener StartListener) {
        bufferingUpdateListener = StartListener;
    }
    
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener StartListener) {
        completionListener = StartListener;
    }
    
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener StartListener) {
        preparedListener = StartListener;
    }
    
    public void pause() {
        if (player == null) {
            return;
        }
        player.a(false);
    }
    
    public void release() {
        if (player != null) {
            // A failure while releasing is logged and swallowed, so listener removal and the state
            // reset below still happen.
            try {
                player.x();
            } catch (Throwable e) {
                Log.e("ExoMediaPlayer", "mInternalPlayer release error = " + e.getMessage());
            }
            // detach the event listener from the internal player
            i0 internalPlayer = player.c;
            // Only holders wrapping playerEventListener are marked and removed. Other listeners on
            // the internal player stay.
            for (d.f.a.a.b0.a_2 holder : internalPlayer.h) {
                if (holder.a.equals(playerEventListener)) {
                    holder.b = true;
                    internalPlayer.h.remove(holder);
                }
            }
            player = null;
        }
        // Resets fields to constructor values. player stays null until initPlayer runs again, so
        // the getters return their defaults.
        dataSourceUrl = null;
        preparing = false;
        // idle
        playbackState = 1;
        playWhenReady = false;
        playbackParameters = null;
    }
    
    /**
     * Example: left 0.4 and right 1.0 give 0.7. Left 2 and right 2 give 1. Listeners are notified
     * only when the value changes.
     */
    public void setVolume(float left, float right) {
        if (player != null) {
            player.C();
            // average of both channels, clamped to [0, 1]
            float volume = y.o((left + right) / 2.0F, 0.0F, 1.0F);
            if (player.E != volume) {
                player.E = volume;
                player.y(1, 2, player.n_2.g * volume);
                for (o audioListener : player.f) {
                    audioListener.r(volume);
                }
            }
        }
    }

    public x0.a_2 playerEventListener = new x0.a_2() {


        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            w0.b(this, isLoading);
        }

        // Callbacks fire only when playWhenReady or the state differs from the last report. The
        // mirrored fields are updated on every call, including ones that fire nothing.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Logger.debug("ExoTAG", "onPlayerStateChanged()", playWhenReady, playbackState, preparing);
            if ((ExoMediaPlayer2.this.playWhenReady != playWhenReady || ExoMediaPlayer2.this.playbackState != playbackState)) {
                switch (playbackState) {
                    case 2: // buffering
                        // Buffering updates are held back while preparing, so the first buffering
                        // state before ready does not reach the listener.
                        if (!preparing && bufferingUpdateListener != null) {
                            bufferingUpdateListener.onBufferingUpdate(null, player.p());
                        }
                        break;
                    case 3: // ready
                        // preparing is cleared after the callback, so later ready states do not
                        // call onPrepared again.
                        if (preparing) {
                            if (preparedListener != null) {
                                preparedListener.onPrepared(null);
                            }
                            preparing = false;
                        }
                        break;
                    // Fires on every change into state 4, including one where only playWhenReady
                    // changed while already ended.
                    case 4: // ended
                        if (completionListener != null) {
                            completionListener.onCompletion(null);
                        }
                        break;
                    default:
                        break;

                }
            }
            ExoMediaPlayer2.this.playWhenReady = playWhenReady;
            ExoMediaPlayer2.this.playbackState = playbackState;
        }

        @Override
        public void onPlayerError(ExoPlaybackException throwable) {
            Logger.error("ExoTAG", "onPlayerError()", throwable);
            boolean isBehindLiveWindow = false;
            // Only source errors are checked. The cause chain is walked until a
            // BehindLiveWindowException is found or the chain ends.
            if (ExoPlaybackException.TYPE_SOURCE == throwable.type) {
                try {
                    Throwable cause = throwable.getSourceException();
                    while (null != cause) {
                        if (cause instanceof BehindLiveWindowException) {
                            isBehindLiveWindow = true;
                            break;
                        }
                        cause = cause.getCause();
                    }
                } catch (Throwable mediaPlayException) {
                    mediaPlayException.printStackTrace();
                }
            }
            // A live stream that fell behind is restarted from the same source instead of being
            // reported. Every other error reaches errorListener as (-202002, -1).
            if (isBehindLiveWindow && null != mediaSource) {
                // unset position: restart at the default position of the current window
                player.e(player.o(), -9223372036854775807L);
                player.k(mediaSource);
            } else {
                if (null != errorListener) {
                    errorListener.onError(null, -202002, -1);
                }
            }
        }

        @Override
        public void onExperimentalOffloadSchedulingEnabledChanged(boolean enabled) {
            w0.a(this, enabled);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            w0.c(this, isPlaying);
        }

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {
            w0.d(this, isLoading);
        }

        @Override
        public void onMediaItemTransition(n0 mediaItem, int reason) {
            w0.e(this, mediaItem, reason);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            w0.f(this, playWhenReady, reason);
        }

        @Override
        public void onPlaybackParametersChanged(v0 parameters) {
            w0.g(this, parameters);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            w0.h(this, state);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {
            w0.i(this, reason);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            w0.l(this, reason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            w0.m(this, repeatMode);
        }

        @Override
        @Deprecated
        public void onSeekProcessed() {
            w0.n(this);
        }

        @Override
        public void onTimelineChanged(i1 timeline, int reason) {
            w0.o(this, timeline, reason);
        }

        @Override
        @Deprecated
        public void onTimelineChanged(i1 timeline, Object manifest, int reason) {
            w0.p(this, timeline, manifest, reason);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, j_2 trackSelections) {
            w0.q(this, trackGroups, trackSelections);
        }

    };
    
}
