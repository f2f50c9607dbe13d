/*
 * Keeps a single-track adapter's playing row in step with the shared player. On start, pause, play
 * and each progress tick it finds the current track's row and sets it with false, while stop and
 * track change set it with true. A track with no row leaves the adapter unchanged.
 */
package app.history.chapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;

import app.context.JsonUtils;
import app.history.data.AlbumTrackStatus;
import app.player.core.DefaultPlayerListener;
import app.player.core.PlayerManager;

/**
 * Player listener that refreshes the playing position of a single track adapter.
 */
public class SingleTrackPlayListener extends DefaultPlayerListener {

    public final PlaySingleTrackAdapter<AlbumTrackStatus, BaseViewHolder> adapter;

    public SingleTrackPlayListener(PlaySingleTrackAdapter<AlbumTrackStatus, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlayStart() {
        refreshPlayingPosition();
    }

    /**
     * Returns 0 when nothing is loaded. Otherwise the playable's string id is parsed with
     * JsonUtils.
     */
    public long currentPlayingTrackId() {
        Playable currentTrack = PlayerManager.getSharedInstance().getCurrentPlayable();
        if (currentTrack != null) {
            return JsonUtils.parseLong(currentTrack.getId());
        }
        return 0L;
    }

    public void refreshPlayingPosition() {
        int position = adapter.findPositionByTrackId(currentPlayingTrackId());
        if (position >= 0) {
            adapter.setPlayingPosition(position, false);
        }
    }

    @Override
    public void onPause() {
        refreshPlayingPosition();
    }

    @Override
    public boolean onPlay() {
        refreshPlayingPosition();
        // Returns true after refreshing.
        return true;
    }

    @Override
    public void onStop() {
        int position = adapter.findPositionByTrackId(currentPlayingTrackId());
        if (position >= 0) {
            adapter.setPlayingPosition(position, true);
        }
    }

    @Override
    public void onTrackChanged(Playable newItem, boolean autoPlay) {
        // The newItem argument is not read. The row comes from the player's current playable.
        int position = adapter.findPositionByTrackId(currentPlayingTrackId());
        if (position >= 0) {
            adapter.setPlayingPosition(position, true);
        }
    }

    @Override
    public void onProgress(int currPosition, int duration) {
        refreshPlayingPosition();
    }
}
