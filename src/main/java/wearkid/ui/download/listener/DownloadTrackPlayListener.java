package wearkid.ui.download.listener;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.download.DownloadTrackActivity;

import app.player.core.NoopPlayerListener;

/**
 * Moves the playing mark of the downloaded tracks when the player changes track.
 */
public class DownloadTrackPlayListener extends NoopPlayerListener {

    public final DownloadTrackActivity activity;

    public DownloadTrackPlayListener(DownloadTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackChanged(Playable item, boolean fromUser) {
        activity.refreshPlayingState();
    }
}
