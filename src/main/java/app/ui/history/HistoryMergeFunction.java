package app.ui.history;

import android.util.LongSparseArray;

import app.history.data.AlbumHistoryResponse;
import app.play.model.AlbumPlayInfo;
import app.util.CommonUtils;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并专辑信息、历史播放信息
 */
public class HistoryMergeFunction implements BiFunction {

    private final List<AlbumPlayInfo> loadedItems;

    public HistoryMergeFunction(List<AlbumPlayInfo> loadedItems) {
        this.loadedItems = loadedItems;
    }

    @Override
    public List<AlbumPlayInfo> apply(Object albumResult, Object historyResult) {
        List<AlbumInfo> albums = (List<AlbumInfo>) albumResult;
        List<AlbumHistoryResponse.AlbumHistoryItem> historyItems = (List<AlbumHistoryResponse.AlbumHistoryItem>) historyResult;
        // Albums already shown on earlier pages are dropped, matched by album id, and each album
        // is paired with the history item of its id, as the batch leaves out an album it no
        // longer has. Example: albums A1, A2, A3 with A2 already loaded give the pairs (A1,h1)
        // and (A3,h3).
        LongSparseArray<AlbumHistoryResponse.AlbumHistoryItem> items = new LongSparseArray<>();
        for (AlbumHistoryResponse.AlbumHistoryItem item : historyItems) {
            items.put(item.getAlbumId(), item);
        }
        if (!CommonUtils.isCollectionEmpty(loadedItems)) {
            // 找到已加载的新数据对应的下标，删除
            LongSparseArray<AlbumInfo> array = new LongSparseArray<>();
            for (int i = 0; i < albums.size(); i++) {
                AlbumInfo key = albums.get(i);
                array.put(key.getAlbum_id(), key);
            }
            for (AlbumPlayInfo playInfo : loadedItems) {
                long id = playInfo.albumInfo.getAlbum_id();
                AlbumInfo key = array.get(id);
                if (key != null) {
                    // 已存在的数据，删除～.
                    albums.remove(key);
                    historyItems.remove(items.get(id));
                }
            }
        }
        // Any surplus in the longer list is left unpaired.
        int size = Math.min(albums.size(), historyItems.size());
        List<AlbumPlayInfo> playInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AlbumPlayInfo playInfo = new AlbumPlayInfo();
            playInfo.pageInfo = items.get(albums.get(i).getAlbum_id());
            playInfo.albumInfo = albums.get(i);
            playInfos.add(playInfo);
        }
        return playInfos;
    }
}
