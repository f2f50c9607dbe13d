/*
 * Persists downloaded tracks and albums through the shared database's track and album DAOs, and
 * deletes downloaded files from storage. Each public operation does its database and file work on
 * whatever thread calls it, then posts its result to the main looper through mainHandler.
 * workHandler runs on a dedicated background thread, and callers such as DownloadTaskLoader post
 * these operations to it. One converter turns DownloadTrack into TrackEntity for writes, and the
 * other turns rows back into DownloadTrack for reads.
 */
package app.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.util.CommonUtils;

import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.WearDB_Impl;
import com.miroria.wearkid.core.db.entity.AlbumEntity;
import com.miroria.wearkid.core.db.entity.TrackEntity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.download.convert.AlbumEntityToAlbumInfo;
import app.download.convert.DownloadTrackToTrackEntity;
import app.download.convert.TrackEntityToDownloadTrack;
import app.db.dao.AlbumDao;
import app.db.dao.AlbumDaoImpl;
import app.db.dao.TrackDao;
import app.db.dao.TrackDaoImpl;
import app.downloader.DownloadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadRepository {

    /**
     * Looper of the background HandlerThread started in the constructor; this class never posts to
     * it itself, only callers do.
     */
    public final Handler workHandler;
    /**
     * Receives every result runnable, so callbacks run on the main thread.
     */
    public final Handler mainHandler;
    public final TrackDao trackDao;
    public final AlbumDao albumDao;
    public final DownloadTrackToTrackEntity entityConverter;
    public final TrackEntityToDownloadTrack trackConverter;

    /**
     * The DAO fields of the database singleton are filled with double-checked locking: an unlocked
     * check, then a second check while holding the database monitor, so concurrent constructors
     * create at most one TrackDaoImpl and one AlbumDaoImpl and share them.
     */
    public DownloadRepository() {
        WearDB_Impl trackDatabase = (WearDB_Impl) WearDB.getInstance();
        TrackDao lazyTrackDao;
        if (trackDatabase.trackDao != null) {
            lazyTrackDao = trackDatabase.trackDao;
        } else {
            synchronized (trackDatabase) {
                if (trackDatabase.trackDao == null) {
                    trackDatabase.trackDao = new TrackDaoImpl(trackDatabase);
                }
                lazyTrackDao = trackDatabase.trackDao;
            }
        }
        trackDao = lazyTrackDao;
        WearDB_Impl albumDatabase = (WearDB_Impl) WearDB.getInstance();
        AlbumDao lazyAlbumDao;
        if (albumDatabase.albumDao != null) {
            lazyAlbumDao = albumDatabase.albumDao;
        } else {
            synchronized (albumDatabase) {
                if (albumDatabase.albumDao == null) {
                    albumDatabase.albumDao = new AlbumDaoImpl(albumDatabase);
                }
                lazyAlbumDao = albumDatabase.albumDao;
            }
        }
        albumDao = lazyAlbumDao;
        entityConverter = new DownloadTrackToTrackEntity();
        trackConverter = new TrackEntityToDownloadTrack();

        // Started before getLooper is called, since getLooper returns null for a thread that is
        // not alive.
        HandlerThread thread = new HandlerThread("dbHandlerThread");
        thread.start();

        workHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Inputs that are not DownloadTrack are ignored and get no callback; otherwise the callback is
     * queued only after the write has returned.
     */
    public void insertTrack(final DownloadModel track, final ResultCallback<DownloadTrack> callback) {
        if (track instanceof DownloadTrack) {
            ((TrackDaoImpl) trackDao).insertTrack(entityConverter.convert((DownloadTrack) track));
            mainHandler.post(new TrackCallbackRunnable(callback, (DownloadTrack)track));
        }
    }

    public void insertAlbum(final AlbumEntity album, final ResultCallback<AlbumEntity> callback) {
        ((AlbumDaoImpl) albumDao).insert(album);
        mainHandler.post(new AlbumEntityCallbackRunnable(callback, album));
    }

    /**
     * Non-DownloadTrack items are dropped, and an empty result still reaches the DAO and the
     * callback. For example, three models of which two are DownloadTrack give a two-element list
     * that is both written and handed back.
     */
    public void insertTracks(final List<DownloadModel> list, final ResultCallback<List<DownloadTrack>> callback) {
        ArrayList<DownloadTrack> downList = new ArrayList<>();
        for (DownloadModel model : list) {
            if (model instanceof DownloadTrack) {
                downList.add((DownloadTrack) model);
            }
        }
        List<TrackEntity> trackEntities = CommonUtils.convertList(entityConverter, downList);
        ((TrackDaoImpl) trackDao).insertTracks(trackEntities);
        mainHandler.post(new ListResultTask(callback, downList));
    }

    /**
     * The file on storage goes before the database row; an empty path skips the file step, and
     * other model types get neither deletion nor callback.
     */
    public void deleteTrack(final DownloadModel model, final ResultCallback<DownloadTrack> callback) {
        if (model instanceof DownloadTrack) {
            if (!TextUtils.isEmpty(model.getSavedFileToSdcardPath())) {
                deleteFile(model.getSavedFileToSdcardPath());
            }
            ((TrackDaoImpl) trackDao).deleteTrack(entityConverter.convert((DownloadTrack)model));
            mainHandler.post(new DownloadTrackCallbackRunnable(callback, (DownloadTrack)model));
        }
    }

    public void deleteTracks(final List<DownloadModel> list, final ResultCallback<List<DownloadTrack>> callback) {
        ArrayList<DownloadTrack> downList = new ArrayList<>();
        for (DownloadModel model : list) {
            if (model instanceof DownloadTrack) {
                DownloadTrack track = (DownloadTrack) model;
                if (!TextUtils.isEmpty(track.getSavedFileToSdcardPath())) {
                    deleteFile(track.getSavedFileToSdcardPath());
                }
                downList.add(track);
            }
        }

        List<TrackEntity> trackEntities = CommonUtils.convertList(entityConverter, downList);
        ((TrackDaoImpl) trackDao).deleteTracks(trackEntities);
        mainHandler.post(new ListCallbackRunnable(callback, downList));
    }

    /**
     * Track rows are fetched before they are deleted so their saved paths are still known for file
     * removal; the album row goes last and the callback receives albumId.
     */
    public void deleteAlbum(final long albumId, final String uid, final ResultCallback<Long> callback) {
        List<TrackEntity> trackEntities = ((TrackDaoImpl) trackDao).getDownloadedTracks(albumId, uid);
        ((TrackDaoImpl) trackDao).deleteTracks(trackEntities);
        for (TrackEntity entity : trackEntities) {
            deleteFile(entity.getSavedFileToSdcardPath());
        }
        ((AlbumDaoImpl) albumDao).deleteByAlbumIdAndUid(albumId, uid);
        mainHandler.post(() -> {
            if (callback!= null) {
                callback.onResult(albumId);
            }
        });
    }

    /**
     * load All album's info
     */
    public void loadTracks(String uid, final ResultCallback<List<AlbumInfo>> callback) {
        // An album is listed only when the track DAO returns its id for this uid.
        List<Long> ids = ((TrackDaoImpl) trackDao).getDownloadedAlbumIds(uid);

        List<AlbumEntity> albumEntities = ((AlbumDaoImpl) albumDao).getAlbumsByIds(ids.toArray(new Long[0]), uid);
        List<AlbumInfo> albums = CommonUtils.convertList(new AlbumEntityToAlbumInfo(), albumEntities);

        mainHandler.post(new ListDispatchRunnable(callback, albums));
    }

    public void loadAlbumTracks(long albumId, final String uid, final ResultCallback<List<DownloadTrack>> callback) {
        List<TrackEntity> trackEntities = ((TrackDaoImpl) trackDao).getDownloadedTracks(albumId, uid);
        ArrayList<DownloadTrack> tracks = CommonUtils.convertList(trackConverter, trackEntities);
        mainHandler.post(new ArrayListCallbackRunnable(callback, tracks));
    }

    /**
     * 加载专辑信息
     * */
    public void loadAlbumInfo(long albumId, String uid, final ResultCallback<AlbumInfo> callback) {
        AlbumEntity entity = ((AlbumDaoImpl) albumDao).getAlbum(albumId, uid);

        // A missing album still answers: the callback receives null rather than being skipped.
        if (entity == null) {
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onResult(null);
                }
            });
            return;
        }

        AlbumInfo info = new AlbumEntityToAlbumInfo().convert(entity);
        mainHandler.post(new AlbumInfoCallbackRunnable(callback, info));
    }

    /**
     * Only existing regular files are deleted; empty paths, missing files and directories are left
     * alone, and the result of File.delete is discarded.
     */
    public final void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
    }
}
