/*
 * Handles a fetched next page of tracks. When something is still playing and the page belongs to
 * the album of the saved playable, the tracks become playables and are appended to the player
 * queue; otherwise the page is dropped.
 */
package app.playback;

import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.ContextUtils;
import app.history.data.TrackItem;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AutoLoadNextPageCallback implements Consumer<List<TrackItem>> {

    public final Playable playable;

    public AutoLoadNextPageCallback(AutoLoadNextPage nextPage, Playable playable) {
        this.playable = playable;
    }

    @Override
    public void accept(List<TrackItem> trackItems) throws Exception {
        PlayerManager playerManager = PlayerManager.createInstance(ContextUtils.appContext);
        // Expects a non-empty list, since the first item's album id decides the match. The numeric
        // id is turned into a string, so album id 42 matches "42".
        if (playerManager.getCurrentPlayable() != null && TextUtils.equals(playable.getAlbum().getId(), String.valueOf(trackItems.get(0).getAlbum_id()))) {
            CommonUtils.logInfo("AutoLoadNextPage", "自动加载下一页");
            // The new playables copy the free, pay, title, source and page-source values of the
            // current playable.
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.setIs_limit_free(playable.getIsLimitFree());
            albumInfo.setPay_type(playable.getPayType());
            albumInfo.setTitle(playable.getAlbum().getTitle());
            albumInfo.setSource_id(playable.getAlbum().getSourceId());
            albumInfo.setPageSourceInfo(playable.getAlbum().getPageSourceInfo());
            playerManager.appendToQueue(CommonUtils.toPlayables(trackItems, albumInfo));
        }
    }
}
