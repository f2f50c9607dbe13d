/*
 * Callbacks a player raises on pause, track change, playback progress and buffering percentage.
 */
package app.player.callback;

import com.jaltalor.platform.player.audio.entity.Playable;

public interface PlaybackEventListener
{
    void onPause();

    void onTrackChanged(Playable playable);

    void onProgress(int progress);

    void onBuffering(int percent);
}
