/*
 * Keeps the download task list and the database in step. On load it reads the current user's track
 * rows straight from Room, turns them into DownloadTrack objects, merges them into the task
 * manager and dispatches them. On each add or remove event it posts the matching
 * DownloadRepository write onto the repository's background workHandler, passing null callbacks.
 * Each of the four add and remove methods returns true whether or not anything was queued.
 */
package app.download;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.util.CommonUtils;

import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.db.entity.TrackEntity;

import app.downloader.DownloadListener;
import app.downloader.DownloadModel;
import app.downloader.LoadRequest;
import app.downloader.CallbackDispatcher;
import app.downloader.TrackComparator;
import app.downloader.TaskManager;
import app.downloader.TrackLoadRequest;

import app.db.dao.TrackDaoImpl;
import app.playback.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 将下载数据和 相关操作持久化到数据库
 * */
public class DownloadTaskLoader implements DownloadListener {

    public DownloadRepository repository;

    public DownloadTaskLoader(DownloadRepository repository) {
        this.repository = repository;
    }

    /**
     * Runs the query on the calling thread and assumes loader is a TrackLoadRequest; any other
     * LoadRequest throws ClassCastException at the cast.
     */
    @Override
    public void onLoad(LoadRequest loader) {
        String uid = UserManager.getInstance().getUid();
        DownloadRepository repository = this.repository;
        TrackDaoImpl trackDao = (TrackDaoImpl) repository.trackDao;
        // Room's pooled query object with one bind argument; it must be released, which the
        // finally block does along with closing the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from track_info where uid=? order by download_time desc", 1);
        query.bindString(1, uid);
        trackDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(trackDao.database, query, false, null);
        List<TrackEntity> entities;
        try {
            // Column indexes are resolved once by name, throwing if the table lacks a column, and
            // are then reused for every row.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int trackIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
            int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
            int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_state");
            int downloadPriorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_priority");
            int contentLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_length");
            int downloadedSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded_size");
            int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
            int savedPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saved_file_to_sdcard_path");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int episodeNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_no");
            int downloadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_time");
            int tryOutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_try_out");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            entities = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TrackEntity entity = new TrackEntity();
                entity.setId(cursor.getString(idIndex));
                entity.setTrackId(cursor.getLong(trackIdIndex));
                entity.setAlbumId(cursor.getLong(albumIdIndex));
                entity.setDownloadState(cursor.getInt(downloadStateIndex));
                entity.setDownloadPriority(cursor.getInt(downloadPriorityIndex));
                entity.setContentLength(cursor.getLong(contentLengthIndex));
                entity.setDownloadedSize(cursor.getLong(downloadedSizeIndex));
                entity.setDownloadUrl(cursor.getString(downloadUrlIndex));
                entity.setSavedFileToSdcardPath(cursor.getString(savedPathIndex));
                entity.setDuration(cursor.getLong(durationIndex));
                entity.setTitle(cursor.getString(titleIndex));
                entity.setEpisodeNo(cursor.getInt(episodeNoIndex));
                entity.setDownloadTime(cursor.getLong(downloadTimeIndex));
                // is_try_out is stored as an integer, and any nonzero value reads as true.
                entity.setTryOut(cursor.getInt(tryOutIndex) != 0);
                entity.setType(cursor.getInt(typeIndex));
                entity.setStatus(cursor.getInt(statusIndex));
                entity.setUid(cursor.getString(uidIndex));
                entities.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Null conversions are dropped before sorting, so TrackComparator never receives null.
        ArrayList<DownloadTrack> tmpTracks = CommonUtils.convertList(repository.trackConverter, entities);
        ArrayList<DownloadTrack> convertTracks = new ArrayList<>();
        for (DownloadTrack t : tmpTracks) {
            if (t != null) {
                convertTracks.add(t);
            }
        }

        TrackLoadRequest trackLoader = (TrackLoadRequest) loader;
        // TrackComparator sets the final order. Because Collections.sort is stable, the SQL
        // download_time order survives only among tracks the comparator ranks equal.
        Collections.sort(convertTracks, new TrackComparator(trackLoader));
        TaskManager trackList = trackLoader.trackList;
        new ArrayList<>();
        for (DownloadModel entry : convertTracks) {
            // Adds under the tasks lock and skips entries that contains already finds, so
            // reloading does not duplicate tasks.
            synchronized (trackList.tasks) {
                if (!trackList.tasks.contains(entry)) {
                    trackList.tasks.add(entry);
                }
            }
            // a track counts as finished (state 2) only while its file is still there; otherwise it goes back to state 3
            if (TextUtils.isEmpty(entry.getSavedFileToSdcardPath())
                    || !new File(entry.getSavedFileToSdcardPath()).exists()
                    || entry.getDownloadState() != 2) {
                entry.setDownloadState(3);
            }
        }
        // All loaded tracks, with corrected states, go to the dispatcher's executor in one
        // DispatchTask together with the value 5.
        CallbackDispatcher taskExecutor = trackList.dispatcher;
        CallbackDispatcher.DispatchTask task = taskExecutor.new DispatchTask(convertTracks, 5);
        taskExecutor.executor.execute(task);
    }

    @Override
    public boolean onTracksAdded(List<DownloadModel> trackList) {
        // Only the first element's type is checked. An empty list, or one starting with a
        // non-DownloadTrack, posts nothing, while mixed lists are filtered later by insertTracks.
        if (!(trackList.size() > 0 && trackList.get(0) instanceof DownloadTrack)) {
            return true;
        }
        DownloadRepository repository = this.repository;
        repository.workHandler.post(() -> repository.insertTracks(trackList, null));
        return true;
    }

    @Override
    public boolean onTrackRemoved(final DownloadModel track) {
        if (track instanceof DownloadTrack) {
            DownloadRepository repository = this.repository;
            repository.workHandler.post(() -> repository.deleteTrack(track, null));
        }
        return true;
    }

    @Override
    public boolean onTrackAdded(DownloadModel track) {
        if (track instanceof DownloadTrack) {
            DownloadRepository repository = this.repository;
            repository.workHandler.post(() -> repository.insertTrack(track, null));
        }

        return true;
    }

    @Override
    public boolean onTracksRemoved(List<DownloadModel> trackList) {
        // Same first-element rule as onTracksAdded; deleteTracks then removes each DownloadTrack's
        // file and row.
        if (trackList.size() > 0 && trackList.get(0) instanceof DownloadTrack) {
            DownloadRepository repository = this.repository;
            repository.workHandler.post(() -> repository.deleteTracks(trackList, null));
        }

        return true;
    }
}
