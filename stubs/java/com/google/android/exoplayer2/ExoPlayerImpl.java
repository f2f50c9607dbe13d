package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2's player core (ExoPlayer is not served). A device stand-in that decodes
 * and plays nothing: prepare() reads the start of the media on a thread of its own, to learn that
 * it can be opened and how long it lasts, and then moves through the states that
 * Player.EventListener reports on the application thread: buffering, ready, ended at the end of
 * the media, or idle with onPlayerError when the media cannot be read. While ready and asked to
 * play, the position runs with the elapsed real time, scaled by the playback speed.
 */
public class ExoPlayerImpl extends BasePlayer {

    public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    public final Handler handler;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            update(playWhenReady, Player.STATE_ENDED);
        }
    };
    private int playbackState = Player.STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    /** elapsedRealtime when the position last started running, or TIME_UNSET while it stands. */
    private long clockStartMs = C.TIME_UNSET;
    /** Counts prepare and release calls, so that the result of an older load is dropped. */
    private int loadCount;

    public ExoPlayerImpl(Looper looper) {
        handler = new Handler(looper);
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(new ListenerHolder(listener));
    }

    public void prepare(final MediaSource mediaSource) {
        final int load = ++loadCount;
        clockStartMs = C.TIME_UNSET;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        update(playWhenReady, Player.STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                long duration = C.TIME_UNSET;
                IOException error = null;
                try {
                    duration = ((BaseMediaSource) mediaSource).loadDurationMs();
                } catch (IOException | RuntimeException e) {
                    error = e instanceof IOException ? (IOException) e : new IOException(e);
                }
                final long loadedDuration = duration;
                final IOException loadError = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load == loadCount) {
                            onLoaded(loadedDuration, loadError);
                        }
                    }
                });
            }
        }, "ExoPlayer:Loader").start();
    }

    private void onLoaded(long duration, IOException error) {
        if (error != null) {
            update(playWhenReady, Player.STATE_IDLE);
            ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
            for (ListenerHolder holder : listeners) {
                if (!holder.released) {
                    holder.listener.onPlayerError(exception);
                }
            }
            return;
        }
        durationMs = duration;
        update(playWhenReady, Player.STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        update(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(int windowIndex, long positionMs) {
        clockStartMs = C.TIME_UNSET;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        update(playWhenReady, playbackState == Player.STATE_ENDED ? Player.STATE_READY : playbackState);
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        if (clockStartMs != C.TIME_UNSET) {
            clockStartMs = SystemClock.elapsedRealtime();
        }
        playbackInfo.playbackParameters = playbackParameters != null ? playbackParameters : PlaybackParameters.DEFAULT;
        update(playWhenReady, playbackState);
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (clockStartMs != C.TIME_UNSET) {
            position += (long) ((SystemClock.elapsedRealtime() - clockStartMs) * playbackInfo.playbackParameters.speed);
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    /** The whole media counts as loaded once it is ready. */
    public long getBufferedPosition() {
        boolean loaded = playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED;
        return loaded && durationMs != C.TIME_UNSET ? durationMs : getCurrentPosition();
    }

    /** Stops without telling the listeners, as the real player does. */
    public void release() {
        loadCount++;
        handler.removeCallbacks(endOfMedia);
        positionMs = getCurrentPosition();
        clockStartMs = C.TIME_UNSET;
        playbackState = Player.STATE_IDLE;
    }

    /**
     * Sets the new state, restarts the position clock and the end-of-media timer for it, and tells
     * the listeners when playWhenReady or the state changed.
     */
    private void update(boolean playWhenReady, int playbackState) {
        positionMs = getCurrentPosition();
        boolean changed = this.playWhenReady != playWhenReady || this.playbackState != playbackState;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        handler.removeCallbacks(endOfMedia);
        clockStartMs = C.TIME_UNSET;
        if (playWhenReady && playbackState == Player.STATE_READY) {
            clockStartMs = SystemClock.elapsedRealtime();
            if (durationMs != C.TIME_UNSET) {
                float speed = playbackInfo.playbackParameters.speed;
                handler.postDelayed(endOfMedia, Math.max(0, (long) ((durationMs - positionMs) / (speed > 0 ? speed : 1f))));
            }
        }
        if (changed) {
            for (ListenerHolder holder : listeners) {
                if (!holder.released) {
                    holder.listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }
        }
    }
}
