package app.kid.core.competition.ui;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.kid.core.socket.CommandListener;
import app.player.core.PlayerListener;

/**
 * Listens to the player while a competition screen is open and hands it the playback progress.
 */
public class CompetitionPlayerListener implements PlayerListener {

    public final CommandListener screen;

    public CompetitionPlayerListener(CommandListener screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onProgress(int position, int buffered) {
        screen.onProgress(position, buffered);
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
