/*
 * Pulls the record list out of a page and throws TrackUnusableException when isCollectionEmpty
 * reports it empty. An empty album then reaches TrackErrorConsumer as the empty-album tip, not as
 * an empty success.
 */
package app.album.play;

import com.miroria.wearkid.core.exception.TrackUnusableException;

import app.history.data.RecordListPage;
import app.util.CommonUtils;

import java.util.List;

public class TrackListExtractor implements io.reactivex.functions.Function {
    public TrackListExtractor(PurchaseViewModel viewModel) {
    }

    @Override
    public Object apply(Object pageT) throws TrackUnusableException {
        RecordListPage listPage = (RecordListPage) pageT;
        List<RecordListPage.RecordItem> list = listPage.getList();
        if (CommonUtils.isCollectionEmpty(list)) {
            throw new TrackUnusableException();
        }

        return list;
    }
}
