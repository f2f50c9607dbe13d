/*
 * Listener base that gives every PlayerListener callback an empty body, with onTrackStart and
 * onPlay returning false, so subclasses override only the events they care about.
 */
package app.player.core;

import com.jaltalor.platform.player.audio.entity.Playable;

public abstract class NoopPlayerListener implements PlayerListener {
    /**
     * The event handler in PlayerManager discards the boolean this returns.
     */
    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onProgress(int position, int buffered) {

    }

    @Override
    public void onTrackChanged(Playable item, boolean fromUse) {

    }

    @Override
    public void onBufferUpdate(int position, int percent) {

    }

    @Override
    public boolean onPlay() {
        return false;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSeekComplete(int position) {

    }

    @Override
    public void onShuffleChanged(boolean enable) {

    }
}
