/*
 * PlayerControl that does nothing: commands are ignored, numeric getters return 0 and the title is
 * null. Because of this, the seek actions see a zero duration and report 202, PlaySkipAction sees
 * an empty list, and SubscribeAction finds no album.
 */
package app.nlu;

public class NoopPlayerControl implements PlayerControl {
    @Override
    public String getTrackTitle() {
        return null;
    }

    @Override
    public void play() {

    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void seekTo(int msc) {

    }

    @Override
    public int getPlaylistSize() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void next() {

    }

    @Override
    public void previous() {

    }

    @Override
    public void setPlayMode(int mode) {

    }

    @Override
    public void skipToIndex(int index) {

    }
}
