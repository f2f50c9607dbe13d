/*
 * Listener base whose callbacks do nothing and whose onTrackStart and onPlay return true;
 * subclasses must supply onTrackChanged, the only PlayerListener method it does not define.
 */
package app.player.core;

public abstract class DefaultPlayerListener implements PlayerListener {
    @Override
    public boolean onTrackStart() {
        return true;
    }

    @Override
    public void onProgress(int position, int buffered) {

    }

    @Override
    public void onBufferUpdate(int position, int percent) {

    }

    @Override
    public boolean onPlay() {
        return true;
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
