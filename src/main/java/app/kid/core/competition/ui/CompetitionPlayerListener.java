package app.kid.core.competition.ui;

import app.kid.core.socket.CommandListener;
import app.player.core.NoopPlayerListener;

/**
 * Listens to the player while a competition screen is open and hands it the playback progress.
 */
public class CompetitionPlayerListener extends NoopPlayerListener {

    public final CommandListener screen;

    public CompetitionPlayerListener(CommandListener screen) {
        this.screen = screen;
    }

    @Override
    public void onProgress(int position, int buffered) {
        screen.onProgress(position, buffered);
    }
}
