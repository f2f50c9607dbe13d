/*
 * Moves the album that just started playing to the top of the history list on each track change.
 * It reads the current album from the player's stored extra and finds that album's row. If the row
 * is below the top, it takes the row out, reinserts it at index 0 and redraws the whole list.
 */
package app.ui.history;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;

import app.play.model.AlbumPlayInfo;
import app.player.core.NoopPlayerListener;
import app.player.core.PlayerManager;

/**
 * 更新播放列表
 */
public class HistoryPlaybackListener extends NoopPlayerListener {

    private final HistoryActivity activity;

    public HistoryPlaybackListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackChanged(Playable lastTrack, boolean isNewStart) {
        PlayerManager playerManager = PlayerManager.createInstance(activity);
        PlayerExtra playExtra = playerManager.loadPlayExtra();
        if (playExtra == null) {
            return;
        }
        AlbumInfo data = (AlbumInfo) playExtra.data;
        if (data == null) {
            return;
        }
        long albumId = data.getAlbum_id();
        int currPos = HistoryActivity.findPositionByAlbumId(activity, albumId);
        // Position 0 is already at the top, and a negative position means the album has no row, so
        // both cases return.
        if (currPos <= 0) {
            return;
        }
        int index = 0;
        AlbumPlayInfo item = (AlbumPlayInfo) activity.listBinding.adapter.getData().get(currPos);
        activity.listBinding.adapter.getData().remove(currPos);
        activity.listBinding.adapter.getData().add(index, item);
        activity.listBinding.adapter.notifyDataSetChanged();
    }
}
