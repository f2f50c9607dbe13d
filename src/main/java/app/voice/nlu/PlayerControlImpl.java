/*
 * Maps player commands from the voice layer onto the PlayerManager singleton; most methods
 * delegate a single call, getPlaylistSize guards a null playlist, and setPlayMode translates a
 * numeric mode before touching the player service.
 */
package app.voice.nlu;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;

import app.nlu.PlayerControl;
import app.player.core.PlayerManager;

import java.util.List;

public class PlayerControlImpl implements PlayerControl {

    @Override
    public void setPlayMode(int mode) {
        // Mode 1 gives SHUFFLE, 2 gives SINGLE_REPEAT, and any other value, such as 0 or 3, leaves
        // NORMAL.
        PlaybackMode playbackMode = PlaybackMode.NORMAL;
        switch (mode) {
            case 1:
                playbackMode = PlaybackMode.SHUFFLE;
                break;
            case 2:
                playbackMode = PlaybackMode.SINGLE_REPEAT;
                break;
        }
        PlayerManager playerManager = PlayerManager.getInstance();
        // The mode is applied only when ensureConnected succeeds; otherwise the call does nothing,
        // and a service exception is handed to handleServiceError instead of propagating.
        if (playerManager.ensureConnected()) {
            try {
                playerManager.playerService.setPlaybackMode(playbackMode);
            } catch (Exception e) {
                playerManager.handleServiceError(e);
            }
        }
    }

    @Override
    public void skipToIndex(int index) {
        PlayerManager.getInstance().selectIndex(index, true);
    }

    @Override
    public int getDuration() {
        return PlayerManager.getInstance().getDuration();
    }

    @Override
    public String getTrackTitle() {
        // Returns the album id of the current playable; null when nothing is current or it has no
        // album.
        Playable currentPlayable = PlayerManager.getInstance().getCurrentPlayable();
        if (currentPlayable == null || currentPlayable.getAlbum() == null)
            return null;
        return currentPlayable.getAlbum().getId();
    }

    @Override
    public void previous() {
        PlayerManager.getInstance().previous();
    }

    @Override
    public int getPlaylistSize() {
        List<Playable> playlist = PlayerManager.getInstance().getPlaylist();
        // A null playlist counts as empty, giving 0.
        return playlist == null ? 0 : playlist.size();
    }

    @Override
    public int getCurrentPosition() {
        return PlayerManager.getInstance().getCurrentPosition();
    }

    @Override
    public void next() {
        PlayerManager.getInstance().next();
    }

    @Override
    public void pause() {
        PlayerManager.getInstance().pause();
    }

    @Override
    public void play() {
        PlayerManager.getInstance().play();
    }

    @Override
    public void seekTo(int whereMs) {
        PlayerManager.getInstance().seekTo(whereMs);
    }
}
