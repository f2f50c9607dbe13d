/*
 * Last step of the auto-load chain. It converts each record on the fetched page into a TrackItem,
 * copying title, duration, ids, and the paid and trial flags. An empty page throws
 * TrackUnusableException so the error callback runs instead.
 */
package app.playback;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.exception.TrackUnusableException;

import app.history.data.RecordListPage;
import app.history.data.TrackItem;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackListMapper implements io.reactivex.functions.Function {
    public final Playable playable;

    public TrackListMapper(AutoLoadNextPage autoLoadNextPage, Playable playable) {
        this.playable = playable;
    }

    @Override
    public Object apply(Object obj) throws TrackUnusableException {
        RecordListPage recordListPage = (RecordListPage) obj;
        List<RecordListPage.RecordItem> recordList = recordListPage.getList();
        if (CommonUtils.isCollectionEmpty(recordList)) {
            CommonUtils.logError("AutoLoadNextPage", "TrackUnusableException");
            throw new TrackUnusableException();
        }
        List<TrackItem> trackList = new ArrayList<>();
        for (RecordListPage.RecordItem recordItem : recordList) {
            TrackItem trackItem = new TrackItem();
            // Booleans become 1 or 0. The trial flag is stored in is_free.
            trackItem.setIs_free(recordItem.isIs_try_out() ? 1 : 0);
            trackItem.setIs_paid(recordItem.isIs_paid() ? 1 : 0);
            trackItem.setTitle(recordItem.getTitle());
            trackItem.setDuration(recordItem.getDuration());
            trackItem.setTrack_id(recordItem.getRecord_id());
            trackItem.setAlbum_id(recordItem.getAlbum_id());
            // Every item takes the limit-free flag of the track that is playing, while the user
            // limit-free value comes from each record.
            trackItem.setIsLimitFree(playable.getIsLimitFree());
            trackItem.setIsUserLimitFree(recordItem.getUserLimitFree());
            trackList.add(trackItem);
        }
        // Items keep the page's record order.
        return trackList;
    }
}
