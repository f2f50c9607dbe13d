/*
 * Reads and writes album_info rows through a RoomDatabase, turning AlbumEntity objects into SQL
 * parameters and cursor rows back into AlbumEntity objects. The constructor prepares a reusable
 * insert adapter and a delete statement once. insert and deleteByAlbumIdAndUid borrow them, run
 * them inside a transaction and hand them back. getAlbum and getAlbumsByIds build pooled queries,
 * map each row column by column by name, and close the cursor and release the query in finally
 * blocks. Every public method asserts it is not in a suspending transaction before running SQL,
 * and every lookup or delete matches on both album id and uid.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.AlbumEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlbumDaoImpl implements AlbumDao {
    /**
     * Database that every statement and query in this class runs against, and whose transactions
     * wrap each write.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor; each insert call binds one AlbumEntity into the
     * fourteen-parameter INSERT OR REPLACE statement.
     */
    public final EntityInsertionAdapter<AlbumEntity> insertionAdapter;
    /**
     * Compiled delete shared across calls. deleteByAlbumIdAndUid must acquire it and release it
     * again so the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteStatement;

    public AlbumDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, an entity that clashes with an existing row on a primary
                // or unique key replaces that row instead of failing. The fourteen placeholders
                // are filled by position in bind below, so the column order here and the bind
                // indices must change together.
                return "INSERT OR REPLACE INTO `album_info` (`id`,`album_id`,`album_uid`,`name`,`cover_url`,`download_time`,`intro`,`is_vip`,`pay_type`,`is_paid`,`status`,`source_id`,`price`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            /**
             * 绑定
             */
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Parameters are 1-based and follow the column list of createQuery: id is 1 and
                // uid is 14. Nullable String getters bind SQL NULL explicitly, because bindString
                // does not accept null.
                AlbumEntity albumEntity = (AlbumEntity) item;
                if (albumEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, albumEntity.getId());
                }
                statement.bindLong(2, albumEntity.getAlbumId());
                statement.bindLong(3, albumEntity.getAlbumUid());
                if (albumEntity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, albumEntity.getName());
                }
                if (albumEntity.getCoverUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, albumEntity.getCoverUrl());
                }
                statement.bindLong(6, albumEntity.getDownloadTime());
                if (albumEntity.getIntro() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, albumEntity.getIntro());
                }
                // bindLong is the only integer binder, so the int flags and codes are widened to
                // long.
                statement.bindLong(8, (long) albumEntity.getIsVip());
                statement.bindLong(9, (long) albumEntity.getPayType());
                statement.bindLong(10, (long) albumEntity.getIs_paid());
                statement.bindLong(11, (long) albumEntity.getStatus());
                statement.bindLong(12, albumEntity.getSourceId());
                if (albumEntity.getPrice() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, albumEntity.getPrice());
                }
                if (albumEntity.getUid() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, albumEntity.getUid());
                }
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            /**
             * 做全部工作的查询部分
             */
            @Override
            public String createQuery() {
                // Deletes by album id and owner together, so the same album saved under another
                // uid is left in place.
                return "delete from album_info where album_id = ? and uid=?";
            }
        };
    }

    /**
     * 删除
     */
    public void deleteByAlbumIdAndUid(long albumId, String uid) {
        // Throws when called from a suspending transaction, because this blocking write must run
        // outside one.
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. Parameters are bound fresh on each call and
        // overwrite the previous caller's values.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, albumId);
        // A null uid binds SQL NULL. In SQL, uid=NULL is never true, so the delete then removes
        // nothing.
        if (uid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uid);
        }
        this.database.beginTransaction();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back. The finally block returns the statement to the shared slot in
        // both cases.
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    /**
     * 插入
     */
    public void insert(AlbumEntity albumEntity) {
        this.database.assertNotSuspendingTransaction();
        // The adapter acquires its statement, binds the entity and executes it. The transaction
        // commits only if that succeeds, and endTransaction still runs when it throws.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(albumEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * 获取专辑信息
     */
    public AlbumEntity getAlbum(long albumId, String uid) {
        // Pooled query with two arguments: album id at 1 and uid at 2. With a null uid the
        // uid=NULL comparison matches nothing, so the method returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from album_info where album_id=? and uid=?", 2);
        query.bindLong(1, albumId);
        if (uid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, uid);
        }
        this.database.assertNotSuspendingTransaction();
        AlbumEntity albumEntity = null;
        // false tells DBUtil not to copy the cursor, and null means there is no cancellation
        // signal. The cursor stays open until the finally block.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up by name once, before the cursor moves.
            // getColumnIndexOrThrow throws if a column is missing, and that exception leaves this
            // method.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
            int albumUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_url");
            int downloadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_time");
            int introIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intro");
            int isVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_vip");
            int payTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_type");
            int isPaidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_paid");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_id");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            // Only the first row is mapped, so further rows with the same album id and uid are
            // ignored. If there is no row, albumEntity stays null.
            if (cursor.moveToFirst()) {
                AlbumEntity entity = new AlbumEntity();
                entity.setId(cursor.getString(idIndex));
                entity.setAlbumId(cursor.getLong(albumIdIndex));
                entity.setAlbumUid(cursor.getLong(albumUidIndex));
                entity.setName(cursor.getString(nameIndex));
                entity.setCoverUrl(cursor.getString(coverUrlIndex));
                entity.setDownloadTime(cursor.getLong(downloadTimeIndex));
                entity.setIntro(cursor.getString(introIndex));
                entity.setIsVip(cursor.getInt(isVipIndex));
                entity.setPayType(cursor.getInt(payTypeIndex));
                entity.setIs_paid(cursor.getInt(isPaidIndex));
                entity.setStatus(cursor.getInt(statusIndex));
                entity.setSourceId(cursor.getLong(sourceIdIndex));
                entity.setPrice(cursor.getString(priceIndex));
                entity.setUid(cursor.getString(uidIndex));
                albumEntity = entity;
            }
            return albumEntity;
        } finally {
            // The cursor is closed and release() runs on the query even when mapping a column
            // throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * 获取多个专辑信息
     */
    public List<AlbumEntity> getAlbumsByIds(Long[] albumIds, String uid) {
        // The SQL is assembled at call time because the IN list needs one placeholder per id. For
        // three ids it reads "select * from album_info where album_id in (?,?,?) and uid =? order
        // by download_time desc".
        StringBuilder builder = new StringBuilder();
        builder.append("select ");
        builder.append("*");
        builder.append(" from album_info where album_id in (");
        // A null array throws NullPointerException here, before any query is acquired.
        int length = albumIds.length;
        StringUtil.appendPlaceholders(builder, length);
        builder.append(") and uid =");
        builder.append("?");
        builder.append(" order by download_time desc");
        int i = 1;
        // Ids take indices 1 to length and uid takes the next one, so with three ids lastArgIndex
        // is 4. With an empty array no placeholder is appended and uid binds at 1.
        int lastArgIndex = length + 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), lastArgIndex);
        for (Long l : albumIds) {
            // A null element binds NULL, which no album_id equals. It adds no rows but keeps the
            // index count aligned with the placeholders.
            if (l == null) {
                query.bindNull(i);
            } else {
                query.bindLong(i, l.longValue());
            }
            i++;
        }
        // As in getAlbum, a null uid matches no row, so the list comes back empty.
        if (uid == null) {
            query.bindNull(lastArgIndex);
        } else {
            query.bindString(lastArgIndex, uid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_id");
            int albumUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album_uid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int coverUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_url");
            int downloadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_time");
            int introIndex = CursorUtil.getColumnIndexOrThrow(cursor, "intro");
            int isVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_vip");
            int payTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pay_type");
            int isPaidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_paid");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source_id");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            // The list is presized to the row count. Rows arrive newest download_time first, as
            // the ORDER BY sets.
            ArrayList<AlbumEntity> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row and visits each row once. An id listed twice
            // in the array still yields each stored row only once, because IN is a membership
            // test.
            while (cursor.moveToNext()) {
                AlbumEntity albumEntity = new AlbumEntity();
                albumEntity.setId(cursor.getString(idIndex));
                albumEntity.setAlbumId(cursor.getLong(albumIdIndex));
                albumEntity.setAlbumUid(cursor.getLong(albumUidIndex));
                albumEntity.setName(cursor.getString(nameIndex));
                albumEntity.setCoverUrl(cursor.getString(coverUrlIndex));
                albumEntity.setDownloadTime(cursor.getLong(downloadTimeIndex));
                albumEntity.setIntro(cursor.getString(introIndex));
                albumEntity.setIsVip(cursor.getInt(isVipIndex));
                albumEntity.setPayType(cursor.getInt(payTypeIndex));
                albumEntity.setIs_paid(cursor.getInt(isPaidIndex));
                albumEntity.setStatus(cursor.getInt(statusIndex));
                albumEntity.setSourceId(cursor.getLong(sourceIdIndex));
                albumEntity.setPrice(cursor.getString(priceIndex));
                albumEntity.setUid(cursor.getString(uidIndex));
                arrayList.add(albumEntity);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
