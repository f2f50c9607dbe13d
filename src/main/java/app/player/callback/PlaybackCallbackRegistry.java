/*
 * Prepares a playable item for playback with a listener attached for its events.
 */
package app.player.callback;

import com.jaltalor.platform.player.audio.entity.Playable;

public interface PlaybackCallbackRegistry
{
    void prepareWithCallback(Playable playable, PlaybackEventListener playbackCallback);
}
