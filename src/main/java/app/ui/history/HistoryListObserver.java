/*
 * Updates rows of the history list when local history records change. For each valid record whose
 * album is already shown, it builds a new row that keeps the shown album info but takes the track,
 * played seconds and duration from the record. It then swaps that row into the adapter's data and
 * redraws only that position. Records for albums not in the list are skipped, so rows are never
 * added here.
 */
package app.ui.history;

import androidx.lifecycle.Observer;

import app.history.data.AlbumHistoryResponse;
import app.play.model.AlbumPlayInfo;
import app.util.CommonUtils;

import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.ui.history.HistoryActivity;

import java.util.List;

/**
 * 监听数据库变动，修改播放历史列表
 */
public class HistoryListObserver implements Observer<List<HistoryInfo>> {

    private final HistoryActivity activity;

    public HistoryListObserver(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<HistoryInfo> histories) {
        // A null or empty change list does nothing.
        if (CommonUtils.isCollectionEmpty(histories)) {
            return;
        }
        for (HistoryInfo info : histories) {
            if (!info.isValidHistoryInfo()) {
                // 无效的数据不会显示在列表上.
                continue;
            }
            // 1、 查找此albumId是否在列表中.
            int position = HistoryActivity.findPositionByAlbumId(activity, Long.parseLong(info.originAlbumId));
            // 2、如果在，更新并刷新.
            if (position < 0) {
                // A negative position means the album has no row in the list.
                continue;
            }

            AlbumPlayInfo oldItem = (AlbumPlayInfo) activity.listBinding.adapter.getItem(position);
            if (oldItem == null || oldItem.albumInfo == null) {
                continue;
            }

            AlbumPlayInfo newItem = new AlbumPlayInfo();

            // 新数据使用原数据中的albumInfo.
            newItem.albumInfo = oldItem.albumInfo;

            // 修改为当前记录中的pageInfo
            AlbumHistoryResponse.AlbumHistoryItem pageInfo = new AlbumHistoryResponse.AlbumHistoryItem();
            // The album id is taken from the shown row; it equals the record's originAlbumId,
            // since the row was found by that id.
            pageInfo.setAlbumId(oldItem.albumInfo.getAlbum_id());
            // played seconds and duration are longs in the record and are narrowed to int for the
            // page item.
            pageInfo.setBreakSecond((int) info.playedSecs);
            pageInfo.setTrackId(Long.parseLong(info.trackId));
            pageInfo.setDuration((int) info.duration);
            newItem.pageInfo = pageInfo;

            // 3、替换并刷新.
            activity.listBinding.adapter.getData().set(position, newItem);
            activity.listBinding.adapter.notifyItemChanged(position);
        }
    }
}
