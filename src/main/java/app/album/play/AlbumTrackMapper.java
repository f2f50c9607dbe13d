/*
 * Turns the server's record items into the TrackItem list the player uses, one TrackItem per
 * record, in the same order. Album-wide fields, the pay type and the limit-free flag, come from
 * the AlbumInfo given at construction; every other field comes from the record itself.
 */
package app.album.play;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.history.data.RecordListPage;
import app.history.data.TrackItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumTrackMapper implements io.reactivex.functions.Function {
    public final AlbumInfo albumInfo;

    public AlbumTrackMapper(PurchaseViewModel viewModel, AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public Object apply(Object listPage) {
        List<RecordListPage.RecordItem> itemList = (List<RecordListPage.RecordItem>) listPage;
        ArrayList<TrackItem> trackResult = new ArrayList<>();
        for (RecordListPage.RecordItem recordItem : itemList) {
            TrackItem trackItem = new TrackItem();
            trackItem.setPayType(albumInfo.getPay_type());
            // Boolean flags become 1 or 0: a try-out record is stored as free, and a paid record
            // as paid.
            trackItem.setIs_free(recordItem.isIs_try_out() ? 1 : 0);
            trackItem.setIs_paid(recordItem.isIs_paid() ? 1 : 0);
            trackItem.setTitle(recordItem.getTitle());
            trackItem.setDuration(recordItem.getDuration());
            trackItem.setTrack_id(recordItem.getRecord_id());
            trackItem.setAlbum_id(recordItem.getAlbum_id());
            trackItem.setIsLimitFree(albumInfo.getIs_limit_free());
            trackItem.setIsUserLimitFree(recordItem.getUserLimitFree());
            trackResult.add(trackItem);
        }

        return trackResult;
    }
}
