/*
 * Callbacks for playback events; PlayerManager invokes them on the main thread for each listener
 * added through addListener2.
 */
package app.player.core;

import com.jaltalor.platform.player.audio.entity.Playable;

public interface PlayerListener {

    boolean onTrackStart();

    void onProgress(int position, int buffered);

    void onTrackChanged(Playable item, boolean fromUse);

    void onBufferUpdate(int position, int percent);

    boolean onPlay();

    void onPlayStart();

    void onPause();

    void onStop();

    void onSeekComplete(int position);

    void onShuffleChanged(boolean enable);
}
