package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.TrackEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each write runs between database.c() and database.g(). g() is in finally so it is reached on
 * failure, and l() runs only after the write completes.
 */
public final class TrackDaoImpl implements TrackDao {

    public final RoomDatabase database;
    public final b.w.c_2<TrackEntity> insertAdapter;
    public final b.w.b_2<TrackEntity> deleteAdapter;

    public TrackDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new b.w.c_2(db) {

            @Override
            public String b() {
                // With OR REPLACE, a track that clashes with an existing key replaces that row.
                // There are seventeen columns, bound 1 to 17 in d in this order.
                return "INSERT OR REPLACE INTO `track_info` (`id`,`track_id`,`album_id`,`download_state`,`download_priority`,`content_length`,`downloaded_size`,`download_url`,`saved_file_to_sdcard_path`,`duration`,`title`,`episode_no`,`download_time`,`is_try_out`,`type`,`status`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(b.y.a.f.f_2 statement, Object o) {
                TrackEntity value = (TrackEntity) o;
                if (value.getId() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getId());
                }
                statement.a.bindLong(2, value.getTrackId());
                statement.a.bindLong(3, value.getAlbumId());
                statement.a.bindLong(4, value.getDownloadState());
                statement.a.bindLong(5, value.getDownloadPriority());
                statement.a.bindLong(6, value.getContentLength());
                statement.a.bindLong(7, value.getDownloadedSize());
                if (value.getDownloadUrl() == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, value.getDownloadUrl());
                }
                if (value.getSavedFileToSdcardPath() == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, value.getSavedFileToSdcardPath());
                }
                statement.a.bindLong(10, value.getDuration());
                if (value.getTitle() == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.getTitle());
                }
                statement.a.bindLong(12, value.getEpisodeNo());
                statement.a.bindLong(13, value.getDownloadTime());
                // is_try_out is written as 1 or 0, and the reader turns any nonzero value back
                // into true.
                statement.a.bindLong(14, value.isTryOut() ? 1L : 0L);
                statement.a.bindLong(15, value.getType());
                statement.a.bindLong(16, value.getStatus());
                if (value.getUid() == null) {
                    statement.a.bindNull(17);
                } else {
                    statement.a.bindString(17, value.getUid());
                }
            }
        };
        this.deleteAdapter = new b.w.b_2(db) {

            @Override
            public String b() {
                // Matches on id only, so other fields of the entity are ignored. A null id binds
                // NULL and removes nothing.
                return "DELETE FROM `track_info` WHERE `id` = ?";
            }

            @Override
            public void d(b.y.a.f.f_2 statement, Object o) {
                TrackEntity value = (TrackEntity) o;
                if (value.getId() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getId());
                }
            }
        };
    }

    /**
     * Removes the row whose id equals the id of info. If no row matches, nothing is deleted and no
     * error is raised.
     */
    public void deleteTrack(TrackEntity info) {
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.e(info);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * One statement is reused for every entity. An empty list runs nothing but still reaches l().
     * A null list throws after the statement is taken.
     */
    public void deleteTracks(List<TrackEntity> infos) {
        this.database.b();
        this.database.c();
        try {
            final b.w.b_2 adapter = this.deleteAdapter;
            final b.y.a.f.f_2 statement = adapter.a();
            try {
                final Iterator iterator = infos.iterator();
                while (iterator.hasNext()) {
                    adapter.d(statement, iterator.next());
                    statement.e();
                }
            } finally {
                // Hands the statement back even when a later entity fails; the deletes already
                // executed in the loop have run.
                adapter.c(statement);
            }
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    public List<Long> getDownloadedAlbumIds(String uid) {
        // The download_state filter is applied in SQL. distinct collapses repeated ids, so ten
        // tracks of one album give one entry.
        final b.w.j_2 _statement = b.w.j_2.f("select distinct album_id from track_info where uid=? and download_state=2", 1);
        // A null uid binds NULL. uid = NULL never matches, so the result is an empty list.
        if (uid == null) {
            _statement.h(1);
        } else {
            _statement.i(1, uid);
        }
        this.database.b();
        final Cursor _cursor = b.w.q.b_2.b(this.database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL album_id becomes a null element rather than 0.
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
            _statement.j();
        }
    }

    public List<TrackEntity> getDownloadedTracks(long localAlbumId, String uid) {
        // Rows come back ordered by episode_no ascending. Tracks with equal episode_no have no
        // fixed relative order.
        final b.w.j_2 _statement = b.w.j_2.f("select * from track_info where album_id=? and uid=? and download_state=2 order by episode_no asc", 2);
        _statement.g(1, localAlbumId);
        // As in getDownloadedAlbumIds, a null uid matches no row and gives an empty list.
        if (uid == null) {
            _statement.h(2);
        } else {
            _statement.i(2, uid);
        }
        this.database.b();
        final Cursor _cursor = b.w.q.b_2.b(this.database, _statement, false, null);
        try {
            // Columns are located by name, so their position in track_info does not matter here.
            final int _cursorIndexOfId = AppCompatDelegateImpl.i_2.B(_cursor, "id");
            final int _cursorIndexOfTrackId = AppCompatDelegateImpl.i_2.B(_cursor, "track_id");
            final int _cursorIndexOfAlbumId = AppCompatDelegateImpl.i_2.B(_cursor, "album_id");
            final int _cursorIndexOfDownloadState = AppCompatDelegateImpl.i_2.B(_cursor, "download_state");
            final int _cursorIndexOfDownloadPriority = AppCompatDelegateImpl.i_2.B(_cursor, "download_priority");
            final int _cursorIndexOfContentLength = AppCompatDelegateImpl.i_2.B(_cursor, "content_length");
            final int _cursorIndexOfDownloadedSize = AppCompatDelegateImpl.i_2.B(_cursor, "downloaded_size");
            final int _cursorIndexOfDownloadUrl = AppCompatDelegateImpl.i_2.B(_cursor, "download_url");
            final int _cursorIndexOfSavedFileToSdcardPath = AppCompatDelegateImpl.i_2.B(_cursor, "saved_file_to_sdcard_path");
            final int _cursorIndexOfDuration = AppCompatDelegateImpl.i_2.B(_cursor, "duration");
            final int _cursorIndexOfTitle = AppCompatDelegateImpl.i_2.B(_cursor, "title");
            final int _cursorIndexOfEpisodeNo = AppCompatDelegateImpl.i_2.B(_cursor, "episode_no");
            final int _cursorIndexOfDownloadTime = AppCompatDelegateImpl.i_2.B(_cursor, "download_time");
            final int _cursorIndexOfIsTryOut = AppCompatDelegateImpl.i_2.B(_cursor, "is_try_out");
            final int _cursorIndexOfType = AppCompatDelegateImpl.i_2.B(_cursor, "type");
            final int _cursorIndexOfStatus = AppCompatDelegateImpl.i_2.B(_cursor, "status");
            final int _cursorIndexOfUid = AppCompatDelegateImpl.i_2.B(_cursor, "uid");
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
                // Any nonzero stored value reads as true.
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
            // The query is released after the cursor on every path, including a throw while
            // reading rows.
            _statement.j();
        }
    }

    /**
     * Single insert. A key clash replaces the old row, per OR REPLACE.
     */
    public void insertTrack(TrackEntity info) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.e(info);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * All tracks go through one statement inside one c()/g() bracket. A throw on any track stops
     * the loop and skips l(). An empty list inserts nothing.
     */
    public void insertTracks(List<TrackEntity> infos) {
        this.database.b();
        this.database.c();
        try {
            final b.w.c_2 adapter = this.insertAdapter;
            final b.y.a.f.f_2 statement = adapter.a();
            try {
                final Iterator iterator = infos.iterator();
                while (iterator.hasNext()) {
                    adapter.d(statement, iterator.next());
                    // Each track is executed right after its values are bound, because the next d
                    // call rebinds the same statement.
                    statement.c();
                }
            } finally {
                adapter.c(statement);
            }
            this.database.l();
        } finally {
            this.database.g();
        }
    }
}
