/*
 * Wraps an ExoPlayer SimpleExoPlayer behind Android MediaPlayer-style methods and listener
 * callbacks. The constructor builds the player at once and attaches playerEventListener;
 * setDataSource then only turns a URL into a MediaSource kept in the mediaSource field. The event
 * listener turns ExoPlayer state changes into onPrepared, onBufferingUpdate, onCompletion and
 * onError calls, using the stored playWhenReady and playbackState to react only to changes and the
 * preparing flag to choose between the prepared and buffering callbacks. release tears the player
 * down and resets that shared state, after which the player-dependent getters fall back to
 * defaults.
 */
package app.media.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.google.android.exoplayer2.ExoPlayerFactory;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.common.Logger;
import app.common.MediaFileUtils;
import app.media.PlaybackSettings;
import app.player.crypto.EncryptedDataSourceFactory;
import app.media.session.AppLogger;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every field is public, so other code may read or replace any of them directly; the listener
 * reads mediaSource and preparing while callbacks run.
 */
public class ExoMediaPlayer2 {

    /**
     * Set to the application context in the constructor rather than the caller's context; used for
     * settings lookups and for building data source factories and the player.
     */
    public Context context;
    public String dataSourceUrl;
    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    /**
     * Last state seen by onPlayerStateChanged and compared against the next report; starts at 1
     * and is reset to 1 by release.
     */
    public int playbackState;
    /**
     * Last playWhenReady seen by onPlayerStateChanged, compared together with playbackState to
     * detect a change.
     */
    public boolean playWhenReady;
    /**
     * Holds the parameters last applied by setSpeed; release clears it to null.
     */
    public PlaybackParameters playbackParameters;
    /**
     * While true, a ready state fires onPrepared once and buffering updates are held back; cleared
     * by the first ready state after it and by release.
     */
    public boolean preparing;
    /**
     * Built lazily by createDefaultDataSourceFactory and reused for every later non-encrypted
     * source.
     */
    public DataSource.Factory defaultDataSourceFactory;
    /**
     * Built lazily the first time an encrypted path is given to setDataSource, then reused for
     * later encrypted paths.
     */
    public DataSource.Factory cacheDataSourceFactory;

    /**
     * Assigned directly; onPlayerError calls it for any error it does not recover from.
     */
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnPreparedListener preparedListener;

    /**
     * The player exists from construction on, so the null checks in the getters only matter after
     * release.
     */
    public ExoMediaPlayer2(Context context) {
        this.context = context.getApplicationContext();
        // idle
        playbackState = 1;
        initPlayer();
    }


    /**
     * With custom speed switched on, the static PlaybackSettings.speed is returned, and a null
     * settings instance throws; otherwise the result is 1.0.
     */
    public float getSpeed() {
        if (PlaybackSettings.customSpeed) {
            if (PlaybackSettings.getInstance(context) == null) {
                throw new NullPointerException();
            }
            return PlaybackSettings.speed;
        }
        if (player != null) {
            player.verifyApplicationThread();
            PlaybackParameters parameters = player.player.playbackInfo.playbackParameters;
            if (parameters != null && parameters.speed == 0.0F) {
            }
        }
        return 1.0f;
    }

    /**
     * No-op once released; pitch is fixed at 1, so setSpeed(1.5f) gives parameters (1.5, 1), and
     * the speed is also handed to PlaybackSettings.
     */
    public void setSpeed(float speed) {
        if (player != null) {
            playbackParameters = new PlaybackParameters(speed, 1);
            player.setPlaybackParameters(playbackParameters);
            PlaybackSettings.getInstance(context).setSpeed(speed);
        }
    }

    /**
     * Returns 0 when there is no player.
     */
    public int getAudioSessionId() {
        return player == null ? 0 : player.audioSessionId;
    }

    /**
     * The player's long millisecond position is cast to int; 0 without a player.
     */
    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    /**
     * Narrowed to int like getCurrentPosition. Returns 0 with no player or an unknown duration.
     */
    public int getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        // An unknown duration (C.TIME_UNSET) is reported as 0 rather than cast.
        return duration == C.TIME_UNSET ? 0 : (int) duration;
    }

    /**
     * Counts as playing only while buffering or ready with playWhenReady set; a paused but ready
     * player, idle or ended all give false.
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        int playbackState = player.getPlaybackState();
        switch (playbackState) {
            case 2: // buffering
            case 3: // ready
                return player.getPlayWhenReady();
            default:
                return false;
        }
    }

    public void seekTo(int timeMillis) {
        throw new NullPointerException();
    }


    /**
     * The HTTP factory is wrapped in DefaultDataSourceFactory, which also serves non-HTTP URIs
     * such as local files and content URIs; it is built once and cached in the field.
     */
    public final DataSource.Factory createDefaultDataSourceFactory() {
        if (defaultDataSourceFactory == null) {
            DefaultHttpDataSourceFactory algorithm = new DefaultHttpDataSourceFactory(
                    "audio/mpeg",
                    null,
                    15 * 1000,
                    15 * 1000,
                    true);

            defaultDataSourceFactory = new DefaultDataSourceFactory(context, algorithm);
        }
        return defaultDataSourceFactory;
    }

    /**
     * Builds the player, applies fixed audio attributes by working on the player's fields
     * directly, re-applies the current playWhenReady through the focus manager, and finally
     * attaches the event listener.
     */
    public final void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new DefaultTrackSelector.ParametersBuilder());

        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        AudioAttributes attributes = new AudioAttributes(2, 0, 1, 1);
        // apply the audio attributes without audio focus handling
        player.verifyApplicationThread();
        // The attribute steps are skipped entirely if the player is already released.
        if (!player.playerReleased) {
            // Renderers, the stream volume manager and audio listeners are only touched when the
            // attributes actually differ from the current ones.
            if (!Util.areEqual(player.audioAttributes, attributes)) {
                player.audioAttributes = attributes;
                player.sendRendererMessage(1, 3, attributes);
                player.streamVolumeManager.setStreamType(Util.getStreamTypeForAudioUsage(attributes.usage));
                for (AudioListener audioListener : player.audioListeners) {
                    audioListener.onAudioAttributesChanged(attributes);
                }
            }
            player.audioFocusManager.setAudioAttributes(null);
            boolean currentPlayWhenReady = player.getPlayWhenReady();
            // The focus manager turns the current playWhenReady and state into a player command,
            // and updatePlayWhenReady applies that command with a matching change reason.
            int playerCommand = player.audioFocusManager.updateAudioFocus(currentPlayWhenReady, player.getPlaybackState());
            player.updatePlayWhenReady(currentPlayWhenReady, playerCommand, SimpleExoPlayer.getPlayWhenReadyChangeReason(currentPlayWhenReady, playerCommand));
        }
        // Without this the MediaPlayer-style callbacks never fire; release removes it again.
        player.addListener(playerEventListener);
    }

    

    /**
     * Only builds and stores a MediaSource; nothing here prepares the player or touches its state.
     * The content type is inferred from the path's extension.
     */
    public void setDataSource(String url) {
        dataSourceUrl = url;
        Uri uri = Uri.parse(url);
        String filePath = uri.getPath();
        int type = Util.inferContentType(filePath);

        BaseMediaSource mediaSource;

        // Checked before the content type, so an encrypted path is always read as a progressive
        // source through the encrypted factory, whatever its extension.
        if (MediaFileUtils.isEncrypted(filePath)) {
            if (cacheDataSourceFactory == null) {
                cacheDataSourceFactory = new EncryptedDataSourceFactory(context);
            }
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            // Progressive source using the default extractors and load error policy over the
            // encrypted data source factory.
            mediaSource = new ExtractorMediaSource(uri, cacheDataSourceFactory,
                    extractorsFactory, loadErrorHandlingPolicy, null , 1024 * 1024, null);
        } else {
            switch (type) {
                case 2: { // HLS
                    // The steps below build the HLS source by hand from the factory's parts,
                    // reading its fields instead of calling a create method.
                    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(createDefaultDataSourceFactory());
                    MediaItem.Builder itemBuilder = new MediaItem.Builder();
                    itemBuilder.uri = uri;
                    itemBuilder.mimeType = "application/x-mpegURL";
                    MediaItem mediaItem = itemBuilder.build();
                    AppLogger.checkNotNull(mediaItem.playbackProperties);
                    HlsPlaylistParserFactory playlistParserFactory = factory.playlistParserFactory;
                    List<StreamKey> streamKeys;
                    // Stream keys come from the media item if it has any, otherwise from the
                    // factory's defaults.
                    if (mediaItem.playbackProperties.streamKeys.isEmpty()) {
                        streamKeys = factory.streamKeys;
                    } else {
                        streamKeys = mediaItem.playbackProperties.streamKeys;
                    }
                    // With any keys, playlist parsing is wrapped so only the keyed renditions are
                    // kept.
                    if (!streamKeys.isEmpty()) {
                        playlistParserFactory = new FilteringHlsPlaylistParserFactory(playlistParserFactory, streamKeys);
                    }
                    MediaItem.PlaybackProperties playbackProperties = mediaItem.playbackProperties;
                    Object tag = playbackProperties.tag;
                    // When the keys came from the factory, the item is rebuilt to carry them; e.g.
                    // an item with no keys and a factory with one key yields an item holding that
                    // key.
                    if (playbackProperties.streamKeys.isEmpty() && !streamKeys.isEmpty()) {
                        MediaItem.Builder keyedBuilder = mediaItem.buildUpon();
                        keyedBuilder.setStreamKeys(streamKeys);
                        mediaItem = keyedBuilder.build();
                    }
                    HlsDataSourceFactory hlsDataSourceFactory = factory.hlsDataSourceFactory;
                    HlsExtractorFactory extractorFactory = factory.extractorFactory;
                    CompositeSequenceableLoaderFactory sequenceableLoaderFactory = factory.compositeSequenceableLoaderFactory;
                    // Building fails with a NullPointerException if the factory has no DRM helper.
                    if (factory.mediaSourceDrmHelper == null) {
                        throw new NullPointerException();
                    }
                    AppLogger.checkNotNull(mediaItem.playbackProperties);
                    MediaItem.DrmConfiguration drmConfiguration = mediaItem.playbackProperties.drmConfiguration;
                    DrmSessionManager drmSessionManager;
                    // A real DRM session manager is built only with a DRM configuration that has a
                    // license URI and on API level 18 or above; anything else uses
                    // DrmSessionManager.DUMMY.
                    if (drmConfiguration != null && drmConfiguration.licenseUri != null && Util.SDK_INT >= 18) {
                        String userAgent = ExoPlayerLibraryInfo.DEFAULT_USER_AGENT;
                        DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, false);
                        String licenseUri = drmConfiguration.licenseUri.toString();
                        boolean forceDefaultLicenseUri = drmConfiguration.forceDefaultLicenseUri;
                        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUri, forceDefaultLicenseUri, httpFactory);
                        // Every configured request header is copied into the callback's key
                        // request properties under that map's lock; a null key or value throws.
                        for (Map.Entry<String, String> entry : drmConfiguration.requestHeaders.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (key == null) {
                                throw new NullPointerException();
                            }
                            if (value == null) {
                                throw new NullPointerException();
                            }
                            Map<String, String> requestProperties = drmCallback.keyRequestProperties;
                            synchronized (requestProperties) {
                                drmCallback.keyRequestProperties.put(key, value);
                            }
                        }
                        HashMap<String, String> keyRequestParameters = new HashMap<>();
                        UUID defaultUuid = C.WIDEVINE_UUID;
                        ExoMediaDrm.Provider defaultDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
                        DefaultLoadErrorHandlingPolicy drmLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                        UUID uuid = drmConfiguration.uuid;
                        ExoMediaDrm.Provider drmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER;
                        // A DRM configuration without a scheme UUID throws here.
                        if (uuid == null) {
                            throw new NullPointerException();
                        }
                        boolean multiSession = drmConfiguration.multiSession;
                        boolean playClearContentWithoutKey = drmConfiguration.playClearContentWithoutKey;
                        // Each track type listed for clear-content sessions must be 2 or 1, or
                        // checkArgument fails.
                        int[] trackTypes = Ints.toArray(drmConfiguration.sessionForClearTypes);
                        for (int trackType : trackTypes) {
                            AppLogger.checkArgument(trackType == 2 || trackType == 1);
                        }
                        // The manager gets its own copy of the track type array.
                        int[] clearContentTrackTypes = trackTypes.clone();
                        DefaultDrmSessionManager manager = new DefaultDrmSessionManager(uuid, drmProvider, drmCallback,
                                keyRequestParameters, multiSession, clearContentTrackTypes, playClearContentWithoutKey,
                                drmLoadErrorHandlingPolicy, 300000L);
                        drmSessionManager = manager;
                        byte[] keySetId = drmConfiguration.getKeySetId();
                        // The key set id is copied, or left null when absent, so the manager does
                        // not share the configuration's array.
                        byte[] offlineKeySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                        // sessions must not exist yet when the mode and key set id are set
                        AppLogger.checkState(manager.sessions.isEmpty());
                        manager.mode = 0;
                        manager.offlineLicenseKeySetId = offlineKeySetId;
                    } else {
                        // Used whenever there is no configuration or license URI, or the SDK_INT check
                        // fails.
                        drmSessionManager = DrmSessionManager.DUMMY;
                    }
                    LoadErrorHandlingPolicy loadErrorHandlingPolicy = factory.loadErrorHandlingPolicy;
                    // The tracker uses the possibly filtered parser factory, so stream-key
                    // filtering applies while playlists load.
                    HlsPlaylistTracker tracker = factory.playlistTrackerFactory.createTracker(factory.hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
                    int metadataType = factory.metadataType;
                    // The source is built from the item that carries the chosen stream keys and
                    // from the DRM manager picked above.
                    mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractorFactory,
                            sequenceableLoaderFactory, drmSessionManager, loadErrorHandlingPolicy, tracker, false,
                            metadataType, false);
                    break;
                }
                default:
                    // Any type other than HLS is treated as a progressive stream read through the
                    // default data source factory.
                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                    DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                    mediaSource = new ExtractorMediaSource(uri, createDefaultDataSourceFactory(),
                            extractorsFactory, loadErrorHandlingPolicy, null , 1024 * 1024, null);
                    break;
            }
        }
        // Replaces any earlier source; onPlayerError re-prepares whatever source is stored here.
        this.mediaSource = mediaSource;
    }
    
    /**
     * Each setter holds a single listener and replaces the previous one; null clears it.
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener StartListener) {
        bufferingUpdateListener = StartListener;
    }
    
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener StartListener) {
        completionListener = StartListener;
    }
    
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener StartListener) {
        preparedListener = StartListener;
    }
    
    /**
     * No-op after release; only playWhenReady is cleared, so position and state remain and the
     * listener sees the change.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(false);
    }
    
    /**
     * Can be called more than once; later calls skip the player part and just reset the fields.
     */
    public void release() {
        if (player != null) {
            try {
                // A failure while releasing the player is logged and swallowed so the detach and
                // state reset below still run.
                player.release();
            } catch (Throwable e) {
                Log.e("ExoMediaPlayer", "mInternalPlayer release error = " + e.getMessage());
            }
            // detach the event listener from the internal player
            ExoPlayerImpl internalPlayer = player.player;
            // Holders wrapping this wrapper's listener are marked released and removed, so no
            // further callbacks reach it.
            for (BasePlayer.ListenerHolder holder : internalPlayer.listeners) {
                if (holder.listener.equals(playerEventListener)) {
                    holder.released = true;
                    internalPlayer.listeners.remove(holder);
                }
            }
            // No new player is built afterwards; getters return defaults and setSpeed, setVolume
            // and pause do nothing until initPlayer is called again.
            player = null;
        }
        dataSourceUrl = null;
        preparing = false;
        // idle
        playbackState = 1;
        playWhenReady = false;
        playbackParameters = null;
    }
    
    /**
     * No-op without a player.
     */
    public void setVolume(float left, float right) {
        if (player != null) {
            player.verifyApplicationThread();
            // average of both channels, clamped to [0, 1]
            float volume = Util.constrainValue((left + right) / 2.0F, 0.0F, 1.0F);
            // Only a real change is applied: left 1.0 and right 0.5 give 0.75, and if that is
            // already the volume nothing is sent; otherwise renderers get it scaled by the focus
            // manager's multiplier and audio listeners are told.
            if (player.audioVolume != volume) {
                player.audioVolume = volume;
                player.sendRendererMessage(1, 2, player.audioFocusManager.volumeMultiplier * volume);
                for (AudioListener audioListener : player.audioListeners) {
                    audioListener.onVolumeChanged(volume);
                }
            }
        }
    }

    /**
     * Only onPlayerStateChanged and onPlayerError add behavior; every other override just calls
     * the interface default.
     */
    public Player.EventListener playerEventListener = new Player.EventListener() {


        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onIsLoadingChanged(isLoading);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Logger.debug("ExoTAG", "onPlayerStateChanged()", playWhenReady, playbackState, preparing);
            // A change in playWhenReady alone also re-runs the current state's case, so pausing
            // while buffering sends another buffering update; an identical repeated report sends
            // nothing.
            if ((ExoMediaPlayer2.this.playWhenReady != playWhenReady || ExoMediaPlayer2.this.playbackState != playbackState)) {
                switch (playbackState) {
                    case 2: // buffering
                        if (!preparing && bufferingUpdateListener != null) {
                            // The MediaPlayer argument is null because no framework MediaPlayer
                            // exists; the value is the player's buffered percentage.
                            bufferingUpdateListener.onBufferingUpdate(null, player.getBufferedPercentage());
                        }
                        break;
                    case 3: // ready
                        // onPrepared fires only while preparing is set, then the flag is cleared
                        // so later ready states do not fire it again.
                        if (preparing) {
                            if (preparedListener != null) {
                                preparedListener.onPrepared(null);
                            }
                            preparing = false;
                        }
                        break;
                    case 4: // ended
                        if (completionListener != null) {
                            completionListener.onCompletion(null);
                        }
                        break;
                    default:
                        break;

                }
            }
            // Stored after the switch so the comparison above always uses the values from the
            // previous report.
            ExoMediaPlayer2.this.playWhenReady = playWhenReady;
            ExoMediaPlayer2.this.playbackState = playbackState;
        }

        @Override
        public void onPlayerError(ExoPlaybackException throwable) {
            Logger.error("ExoTAG", "onPlayerError()", throwable);
            boolean isBehindLiveWindow = false;
            // Only source errors are searched; the cause chain is walked until a
            // BehindLiveWindowException is found or it ends.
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
            // A live stream that fell behind its window is recovered by re-preparing the stored
            // source, with no error callback; this needs a source set earlier through
            // setDataSource.
            if (isBehindLiveWindow && null != mediaSource) {
                // unset position: restart at the default position of the current window
                player.seekTo(player.getCurrentWindowIndex(), -9223372036854775807L);
                player.prepare(mediaSource);
            } else {
                // Every other error goes to errorListener with fixed codes and a null MediaPlayer;
                // with no listener set it is only logged.
                if (null != errorListener) {
                    errorListener.onError(null, -202002, -1);
                }
            }
        }

        @Override
        public void onExperimentalOffloadSchedulingEnabledChanged(boolean enabled) {
            Player.EventListener.super.onExperimentalOffloadSchedulingEnabledChanged(enabled);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.EventListener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            Player.EventListener.super.onPlaybackParametersChanged(parameters);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            Player.EventListener.super.onPlaybackStateChanged(state);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {
            Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Player.EventListener.super.onPositionDiscontinuity(reason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        @Deprecated
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        @Deprecated
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
        }

    };
    
}
