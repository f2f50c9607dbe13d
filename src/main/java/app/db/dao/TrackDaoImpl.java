/*
 * Stores and reads the track_info table through Room. Single and list inserts share one INSERT OR
 * REPLACE adapter, and single and list deletes share one delete-by-id adapter, each write wrapped
 * in its own transaction. The two queries fetch rows whose download_state is 2 for a given uid:
 * one returns the distinct album ids, the other the full tracks of one album in episode order.
 * Each query takes a pooled RoomSQLiteQuery and releases it together with the cursor in finally.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.TrackEntity;

import java.util.ArrayList;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each write runs between beginTransaction() and endTransaction(). endTransaction() is in finally
 * so it is reached on failure, and setTransactionSuccessful() runs only after the write completes.
 */
public final class TrackDaoImpl implements TrackDao {

    /**
     * Used for every transaction here and as the target of each DBUtil.query call.
     */
    public final RoomDatabase database;
    /**
     * Shared by insertTrack and insertTracks; its bind order must stay in step with the column
     * list in createQuery.
     */
    public final EntityInsertionAdapter<TrackEntity> insertAdapter;
    /**
     * Matches rows only by id, so every other field of the entity passed in is ignored when
     * deleting.
     */
    public final EntityDeletionOrUpdateAdapter<TrackEntity> deleteAdapter;

    public TrackDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {

            @Override
            public String createQuery() {
                // With OR REPLACE, a track that clashes with an existing key replaces that row.
                // There are seventeen columns, bound 1 to 17 in bind in this order.
                return "INSERT OR REPLACE INTO `track_info` (`id`,`track_id`,`album_id`,`download_state`,`download_priority`,`content_length`,`downloaded_size`,`download_url`,`saved_file_to_sdcard_path`,`duration`,`title`,`episode_no`,`download_time`,`is_try_out`,`type`,`status`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                TrackEntity value = (TrackEntity) o;
                // A null id is bound as NULL; with OR REPLACE nothing in bind rejects it.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getTrackId());
                statement.bindLong(3, value.getAlbumId());
                statement.bindLong(4, value.getDownloadState());
                statement.bindLong(5, value.getDownloadPriority());
                statement.bindLong(6, value.getContentLength());
                statement.bindLong(7, value.getDownloadedSize());
                if (value.getDownloadUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDownloadUrl());
                }
                if (value.getSavedFileToSdcardPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSavedFileToSdcardPath());
                }
                statement.bindLong(10, value.getDuration());
                if (value.getTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getTitle());
                }
                statement.bindLong(12, value.getEpisodeNo());
                statement.bindLong(13, value.getDownloadTime());
                // The boolean is stored as 1 or 0; reading it back treats any nonzero value as
                // true.
                statement.bindLong(14, value.isTryOut() ? 1L : 0L);
                statement.bindLong(15, value.getType());
                statement.bindLong(16, value.getStatus());
                if (value.getUid() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getUid());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `track_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                TrackEntity value = (TrackEntity) o;
                // A null id binds NULL, and id = NULL is never true in SQL, so such an entity
                // deletes nothing.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
    }

    /**
     * Deletes the row whose id equals info's id inside its own transaction. The count from handle
     * is discarded, so a track with no matching row is not an error.
     */
    public void deleteTrack(TrackEntity info) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful() is skipped and finally ends the
            // transaction uncommitted.
            this.deleteAdapter.handle(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * One statement is reused for every entity. An empty list runs nothing but still reaches
     * setTransactionSuccessful(). A null list throws after the statement is taken.
     */
    public void deleteTracks(List<TrackEntity> infos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One statement serves every entity and is handed back even when a later entity
            // fails; the deletes already executed have run.
            this.deleteAdapter.handleMultiple(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public List<Long> getDownloadedAlbumIds(String uid) {
        // distinct collapses repeats, so an album with ten downloaded tracks appears once; the
        // result order is whatever the database returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select distinct album_id from track_info where uid=? and download_state=2", 1);
        // A null uid binds NULL, which uid=? never matches, so the result is an empty list.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Sized from the row count; no matching rows give an empty list rather than null.
            final List<Long> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL album_id becomes a null element instead of being read as a number.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the pooled query is released, on both the normal and the
            // throwing path.
            _statement.release();
        }
    }

    public List<TrackEntity> getDownloadedTracks(long localAlbumId, String uid) {
        // Album id binds at position 1 and uid at 2; rows come back sorted by episode_no from
        // lowest to highest.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from track_info where album_id=? and uid=? and download_state=2 order by episode_no asc", 2);
        _statement.bindLong(1, localAlbumId);
        if (uid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uid);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each lookup throws if select * lacks the named column, so a schema missing one of
            // these seventeen columns fails before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
            final int _cursorIndexOfDownloadPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "download_priority");
            final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
            final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
            final int _cursorIndexOfSavedFileToSdcardPath = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_file_to_sdcard_path");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfEpisodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_no");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
            final int _cursorIndexOfIsTryOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_try_out");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // One TrackEntity is built per row, filled through its setters in the same column
            // order the insert adapter writes.
            final List<TrackEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TrackEntity _item = new TrackEntity();
                final String _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                _item.setTrackId(_cursor.getLong(_cursorIndexOfTrackId));
                _item.setAlbumId(_cursor.getLong(_cursorIndexOfAlbumId));
                _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
                _item.setDownloadPriority(_cursor.getInt(_cursorIndexOfDownloadPriority));
                _item.setContentLength(_cursor.getLong(_cursorIndexOfContentLength));
                _item.setDownloadedSize(_cursor.getLong(_cursorIndexOfDownloadedSize));
                final String _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmpDownloadUrl);
                final String _tmpSavedFileToSdcardPath = _cursor.getString(_cursorIndexOfSavedFileToSdcardPath);
                _item.setSavedFileToSdcardPath(_tmpSavedFileToSdcardPath);
                _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                _item.setEpisodeNo(_cursor.getInt(_cursorIndexOfEpisodeNo));
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                // Only exactly 0 reads as false; a stored 1 or any other nonzero value reads as
                // true.
                final boolean _tmpIsTryOut = _cursor.getInt(_cursorIndexOfIsTryOut) != 0;
                _item.setTryOut(_tmpIsTryOut);
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                final String _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts one track in its own transaction; because of OR REPLACE a track whose key already
     * exists overwrites that row instead of failing.
     */
    public void insertTrack(TrackEntity info) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The row id from the insert is not kept, so callers learn nothing but success or an
            // exception.
            this.insertAdapter.insert(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * All tracks go through one statement inside one transaction. A throw on any track stops
     * the loop and skips setTransactionSuccessful(). An empty list inserts nothing.
     */
    public void insertTracks(List<TrackEntity> infos) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
