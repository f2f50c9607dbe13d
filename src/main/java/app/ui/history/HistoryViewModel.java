/*
 * Loads one page of play history and publishes it as loading, success or error through
 * historyLiveData. After getting a token it requests the server page, first updates the local
 * record of the track now playing, then drops server items whose album also has an ended local
 * record and, on page one, puts those local records at the front. The remaining album ids go out
 * in one batch request whose albums are merged with the items, skipping albums already loaded. An
 * empty result raises NoMoreDataException, which is published as a success without a list.
 */
package app.ui.history;

import android.app.Application;
import android.database.Cursor;
import android.util.LongSparseArray;

import androidx.room.util.CursorUtil;

import androidx.lifecycle.MutableLiveData;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ContextUtils;
import app.context.JsonUtils;
import app.databinding.ErrorLoggingViewModel;
import app.db.dao.HistoryDao;
import app.db.dao.HistoryDaoImpl;
import app.history.data.AlbumHistoryResponse;
import app.homerank.RecommendEntranceViewModel;
import app.http.ApiFactory;
import app.play.model.AlbumPlayInfo;
import app.player.core.PlayerManager;
import app.playback.HistoryCache;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * 播放历史
 */
public class HistoryViewModel extends RecommendEntranceViewModel {

    /**
     * Every update goes through postValue, which may be called from any thread.
     */
    public MutableLiveData<Resource<List<AlbumPlayInfo>>> historyLiveData = new MutableLiveData<>();

    public HistoryViewModel(Application application) {
        super(application);
    }

    /**
     * 获取播放历史记录列表.
     */
    public void loadHistory(final int pageNumber, final List<AlbumPlayInfo> loadedItems) {
        // Checked before any token or network request, so a page past the end sends no request.
        if (isAfterLastLoaded(pageNumber)) {
            // 已经是最后一页了，直接返回成功.
            historyLiveData.postValue(Resource.success());
            return;
        }
        // The chain starts with a token request; the cover request below asks for a token of its
        // own.
        io.reactivex.disposables.Disposable disposable = UserManager.getInstance().requestToken()
                // 收听历史数据块.
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object result) {
                        String token = (String) result;
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        // Requests the given page with a page size of 20 for the current user's
                        // baby id, which is parsed from a string.
                        return ApiFactory.createService(AlbumApi.class)
                                .getPlayHistoryByBabyId(token, JsonUtils.parseLong(userInfo.babyId), pageNumber, 20);
                    }
                })
                .doOnSubscribe(new Consumer() {
                    // doOnSubscribe fires when the chain is subscribed, before the token request
                    // runs, so loading is posted first even though it is placed after the first
                    // flatMap.
                    @Override
                    public void accept(Object value) {
                        historyLiveData.postValue(Resource.loading());
                    }
                })
                .flatMap(new Function() {

                    @Override
                    public Object apply(Object result) throws NoMoreDataException {
                        AlbumHistoryResponse albumHistoryResponse = (AlbumHistoryResponse) result;
                        List<AlbumHistoryResponse.AlbumHistoryItem> items = albumHistoryResponse.getList();
                        List<HistoryInfo> historyInfos = null;
                        // A null list from the server counts as an empty page, so local records
                        // can still fill page one.
                        items = items == null ? new ArrayList<AlbumHistoryResponse.AlbumHistoryItem>() : items;

                        HistoryCache.getInstance();

                        // a、如果获取到播放器，读取当前播放的专辑和音频.
                        PlayerManager playerManager = PlayerManager.createInstance(ContextUtils.appContext);
                        // The current track's record is updated before the history table is read,
                        // so the read below includes the current play position.
                        if (playerManager != null) {
                            PlayerExtra extra = playerManager.loadPlayExtra();
                            Playable playable = playerManager.getCurrentPlayable();
                            // Integer division by 1000 drops the remainder, e.g. 65400 becomes 65.
                            int lastPlayedSecs = playerManager.getCurrentPosition() / 1000;
                            if (extra != null && playable != null) {
                                AlbumInfo albumInfo = (AlbumInfo) extra.data;
                                // Nothing is written when the extra carries no album or the album
                                // has this one fixed id.
                                if (albumInfo == null || albumInfo.getAlbum_id() == -2306867L) {
                                    // 此专辑不更新播放记录.
                                } else {
                                    HistoryDao dao = WearDB.getInstance().getStatisticsDao();
                                    String trackId = playable.getId();
                                    HistoryDaoImpl daoImpl = (HistoryDaoImpl) dao;
                                    // 按 trackId 查询播放记录.
                                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from history_info where track_id = ?", 1);
                                    // In SQLite, track_id = NULL matches no row, so a null track
                                    // id finds nothing.
                                    if (trackId == null) {
                                        query.bindNull(1);
                                    } else {
                                        query.bindString(1, trackId);
                                    }
                                    daoImpl.database.assertNotSuspendingTransaction();
                                    Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
                                    HistoryInfo info;
                                    try {
                                        // Each column lookup throws if the column is missing,
                                        // before any row is read.
                                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                                        int babyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby_id");
                                        int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                                        int originAlbumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originAlbumId");
                                        int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
                                        int playedSecsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "played_secs");
                                        int startedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
                                        int endAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_at");
                                        int playTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "play_type");
                                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                                        int albumNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumName");
                                        int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                                        int isEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_end");
                                        // Only the first matching row is read; with no match info
                                        // stays null and nothing is marked.
                                        if (cursor.moveToFirst()) {
                                            info = new HistoryInfo();
                                            info._id = cursor.getInt(idIndex);
                                            info.babyId = cursor.getString(babyIdIndex);
                                            info.uid = cursor.getString(uidIndex);
                                            info.originAlbumId = cursor.getString(originAlbumIdIndex);
                                            info.trackId = cursor.getString(trackIdIndex);
                                            info.playedSecs = cursor.getLong(playedSecsIndex);
                                            info.startedAt = cursor.getLong(startedAtIndex);
                                            info.endAt = cursor.getLong(endAtIndex);
                                            info.playType = cursor.getInt(playTypeIndex);
                                            info.name = cursor.getString(nameIndex);
                                            info.albumName = cursor.getString(albumNameIndex);
                                            info.duration = cursor.getLong(durationIndex);
                                            info.isEnd = cursor.getInt(isEndIndex);
                                        } else {
                                            info = null;
                                        }
                                    } finally {
                                        // The cursor is closed and the pooled query released even
                                        // when a column lookup throws.
                                        cursor.close();
                                        query.release();
                                    }
                                    if (info != null) {
                                        // Marks the found record ended at the current time with
                                        // the played seconds and the player duration, which is
                                        // also divided by 1000.
                                        WearDB.getInstance().getStatisticsDao().markEnded(info._id, System.currentTimeMillis(), lastPlayedSecs, playerManager.getDuration() / 1000);
                                    }
                                }
                            }
                        }

                        // b、从DB中取出播放记录.
                        {
                            HistoryDao dao = WearDB.getInstance().getStatisticsDao();
                            // Local ended records serve both to remove duplicate server items and,
                            // on page one, as extra items.
                            historyInfos = dao.getEndedHistory();
                        }
                        if (!CommonUtils.isCollectionEmpty(historyInfos)) {
                            // Server items are indexed by album id; if two items share an album
                            // id, the later one wins, so only that one can be removed below.
                            LongSparseArray<AlbumHistoryResponse.AlbumHistoryItem> array = new LongSparseArray<>();
                            for (AlbumHistoryResponse.AlbumHistoryItem item : items) {
                                array.put(item.getAlbumId(), item);
                            }
                            // 1、找到集合内遇到的已存在数据的下标，删除
                            for (HistoryInfo info : historyInfos) {
                                AlbumHistoryResponse.AlbumHistoryItem oldItem = array.get(JsonUtils.parseLong(info.originAlbumId));
                                if (oldItem != null) {
                                    // Removal happens on every page, so an album with a local
                                    // record never keeps its server item; the local version is
                                    // only added on page one.
                                    items.remove(oldItem);
                                }
                            }

                            // 2、第一页时，把记录插入到集合前面
                            if (pageNumber == 1) {
                                // a、转换HistoryInfo=>HistoryInfoItem
                                for (HistoryInfo info : historyInfos) {
                                    AlbumHistoryResponse.AlbumHistoryItem item = new AlbumHistoryResponse.AlbumHistoryItem();
                                    item.setDuration(info.duration);
                                    item.setAlbumId(JsonUtils.parseLong(info.originAlbumId));
                                    item.setTrackId(JsonUtils.parseLong(info.trackId));
                                    item.setBreakSecond((int) info.playedSecs);
                                    // Each record is inserted at index 0, so local records end up
                                    // in reverse order: records L1, L2 ahead of server item S1
                                    // give L2, L1, S1.
                                    items.add(0, item);
                                }
                            }
                        }

                        if (CommonUtils.isCollectionEmpty(items)) {
                            // Thrown inside the flatMap, it ends the chain in the error consumer,
                            // which posts a success without a list.
                            throw new NoMoreDataException();
                        }

                        // lastLoadedPosition is updated only when the page has items.
                        lastLoadedPosition = albumHistoryResponse.getTotalPage();

                        // c、拼数据并返回.
                        StringBuilder ids = new StringBuilder();
                        // Joins album ids with commas and no trailing comma, e.g. 11, 12, 13 give
                        // "11,12,13", in the order of items with local records first.
                        for (int i = 0; i < items.size(); i++) {
                            ids.append(items.get(i).getAlbumId());
                            if (i != items.size() - 1)
                                ids.append(",");
                        }
                        String historyIds = ids.toString();

                        // zip waits for both the cover batch and the item list, then hands both to
                        // HistoryMergeFunction along with the rows already loaded.
                        return Single.zip(
                                // 封面数据块.
                                UserManager.getInstance().requestToken().flatMap(new HistoryCoverFunction(HistoryViewModel.this, historyIds)),
                                // 数据来源.
                                Single.just(items),
                                // 合并专辑信息、播放历史
                                new HistoryMergeFunction(loadedItems));
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        List<AlbumPlayInfo> playInfos = (List<AlbumPlayInfo>) value;
                        // The posted list holds only albums not yet loaded, so the load callback
                        // can append it as is.
                        historyLiveData.postValue(Resource.success(playInfos));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) {
                        Throwable throwable = (Throwable) value;
                        // Every error is logged, including the end-of-data signal.
                        ErrorLoggingViewModel.logError(throwable);
                        if (throwable instanceof NoMoreDataException) {
                            historyLiveData.postValue(Resource.success());
                        } else {
                            // Any other failure posts an error with an empty message.
                            historyLiveData.postValue(Resource.<List<AlbumPlayInfo>>error(""));
                        }
                    }
                });
        // Kept in the inherited disposables so the subscription can be disposed with the others.
        disposables.add(disposable);
    }
}
