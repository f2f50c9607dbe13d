/*
 * Adapts the platform MediaPlayer to AudioPlayer. The bookkeeping methods only read and write
 * public fields and have no effect on playback. prepareAsync first points the player at the
 * current track's URL, and speed goes through PlaybackParams.
 */
package app.player.core.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.jaltalor.platform.player.audio.entity.Playable;

import java.io.IOException;

/**
 * The platform MediaPlayer as an AudioPlayer, used when no player factory is set. prepareAsync
 * opens the URL of the track set with setPlayable.
 */
public class DefaultAudioPlayer extends MediaPlayer implements AudioPlayer {

    public final Context context;
    public Playable playable;
    /**
     * Returned by getPlayState; only setCompleted changes it.
     */
    public boolean completed;
    public boolean playPending;
    public boolean preparing;
    public int bufferPercent;

    public DefaultAudioPlayer(Context context) {
        this.context = context;
    }

    @Override
    public Playable getPlayable() {
        return playable;
    }

    @Override
    public void setPlayable(Playable playable) {
        this.playable = playable;
    }

    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public boolean getPlayState() {
        return completed;
    }

    @Override
    public void setPlayPending(boolean pending) {
        playPending = pending;
    }

    @Override
    public boolean isPlayPending() {
        return playPending;
    }

    @Override
    public void setPreparing(boolean preparing) {
        this.preparing = preparing;
    }

    @Override
    public boolean isPreparing() {
        return preparing;
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    public void setBufferPercent(int percent) {
        bufferPercent = percent;
    }

    /**
     * setPlayable must come first, because the URL is read from playable here. MediaPlayer accepts
     * setDataSource only in its idle state, so a player that has already played needs reset before
     * this is called again. The checked IOException is rethrown as IllegalStateException because
     * the interface method declares none.
     */
    @Override
    public void prepareAsync() {
        try {
            setDataSource(context, android.net.Uri.parse(playable.getUrl()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.prepareAsync();
    }

    /**
     * Reads the speed from the live PlaybackParams; these calls need API level 23 or higher.
     */
    @Override
    public float getSpeed() {
        return getPlaybackParams().getSpeed();
    }

    /**
     * Only the speed of the current params changes; pitch and the other settings are kept as they
     * were.
     */
    @Override
    public void setSpeed(float speed) {
        setPlaybackParams(getPlaybackParams().setSpeed(speed));
    }
}
