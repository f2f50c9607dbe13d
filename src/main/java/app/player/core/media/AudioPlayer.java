/*
 * Declares the per-track player contract that the playback engine drives: MediaPlayer-style
 * preparation, transport, speed, volume and listener calls, plus plain bookkeeping of the track,
 * its completion, a pending start, a preparing flag and a buffer percent. DefaultAudioPlayer
 * implements it over the platform MediaPlayer, and a MediaPlayerFactory can supply other
 * implementations.
 */
package app.player.core.media;

import android.media.MediaPlayer;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * One track's media player as PlayerEngineImpl drives it: MediaPlayer-style calls and listeners,
 * plus the track it plays and its preparing, pending-start and buffer state.
 */
public interface AudioPlayer {

    Playable getPlayable();

    void setPlayable(Playable playable);

    void setCompleted(boolean completed);

    /**
     * In DefaultAudioPlayer this returns the flag stored by setCompleted, not whether audio is
     * sounding; isPlaying answers that.
     */
    boolean getPlayState();

    void setPlayPending(boolean pending);

    boolean isPlayPending();

    void setPreparing(boolean preparing);

    boolean isPreparing();

    int getBufferPercent();

    void setBufferPercent(int percent);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    void setOnInfoListener(MediaPlayer.OnInfoListener listener);

    void prepareAsync();

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(int position);

    int getCurrentPosition();

    int getDuration();

    float getSpeed();

    void setSpeed(float speed);

    void setVolume(float left, float right);

    int getAudioSessionId();

    void reset();

    void release();
}
