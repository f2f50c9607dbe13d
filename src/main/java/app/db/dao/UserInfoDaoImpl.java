/*
 * Room-style data access for the user_info table. The constructor builds four SQL helpers on one
 * RoomDatabase: an insert-or-replace adapter, an update adapter keyed by _id, and two shared
 * statements, one deleting every row and one blanking the token fields. insert and update wrap
 * each adapter call in a transaction. ClearTokenTask reads the public database and
 * deleteAllStatement fields to run its own transaction.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.dao.UserInfoDao;
import com.miroria.wearkid.core.db.entity.UserInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInfoDaoImpl implements PendingDao, UserInfoDao {
    /**
     * Shared with ClearTokenTask, which begins and ends transactions on it directly.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<UserInfo> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<UserInfo> updateAdapter;

    /**
     * Acquired and released by ClearTokenTask, so one compiled statement can be reused between
     * runs.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement clearTokenStatement;

    /**
     * Writes a whole UserInfo row; OR REPLACE removes a row that conflicts on a key before
     * inserting, so the insert does not fail.
     */
    class UserInfoInsertAdapter extends EntityInsertionAdapter<UserInfo> {
        UserInfoInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // nullif(?, 0) sends NULL when _id is 0, letting the database pick the key; any other
            // _id is written as given and, with OR REPLACE, overwrites the row holding that key.
            return "INSERT OR REPLACE INTO `user_info` (`_id`,`user_name`,`sex`,`birthday_time`,`age_group_id`,`uid`,`baby_id`,`baby_icon`,`access_token`,`token_create_time`,`refresh_token`,`expires_in`,`cookie`,`cookie_create_time`,`is_vip`,`expiry_time`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, UserInfo userInfo) {
            // Bind indexes must follow the column order in createQuery() exactly; a shifted index
            // writes values into the wrong columns.
            statement.bindLong(1, userInfo._id);
            // Each nullable String is bound with bindNull when absent, because the platform's
            // bindString rejects null.
            String userName = userInfo.userName;
            if (userName == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, userName);
            }
            statement.bindLong(3, userInfo.sex);
            String birthdayTime = userInfo.birthdayTime;
            if (birthdayTime == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, birthdayTime);
            }
            String ageGroupId = userInfo.ageGroupId;
            if (ageGroupId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, ageGroupId);
            }
            String uid = userInfo.uid;
            if (uid == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, uid);
            }
            String babyId = userInfo.babyId;
            if (babyId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, babyId);
            }
            String babyIcon = userInfo.babyIcon;
            if (babyIcon == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, babyIcon);
            }
            String token = userInfo.token;
            if (token == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, token);
            }
            // A token_create_time of 0 is the value ClearTokenStatement's WHERE clause skips, so
            // its rows count as already cleared.
            statement.bindLong(10, userInfo.tokenCreateTime);
            String refreshToken = userInfo.refreshToken;
            if (refreshToken == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, refreshToken);
            }
            statement.bindLong(12, userInfo.expires);
            String cookie = userInfo.cookie;
            if (cookie == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, cookie);
            }
            statement.bindLong(14, userInfo.cookieCreateTime);
            // SQLite has no boolean type, so isVip is stored as 1 or 0.
            statement.bindLong(15, userInfo.isVip ? 1 : 0);
            String expiryTime = userInfo.expiryTime;
            if (expiryTime == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, expiryTime);
            }
            statement.bindLong(17, userInfo.age);
        }
    }

    /**
     * UPDATE OR ABORT stops the statement on a constraint violation instead of replacing rows.
     */
    class UserInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<UserInfo> {
        UserInfoUpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Placeholders 1 to 17 follow the insert column order; the 18th is the _id in the
            // WHERE clause.
            return "UPDATE OR ABORT `user_info` SET `_id` = ?,`user_name` = ?,`sex` = ?,`birthday_time` = ?,`age_group_id` = ?,`uid` = ?,`baby_id` = ?,`baby_icon` = ?,`access_token` = ?,`token_create_time` = ?,`refresh_token` = ?,`expires_in` = ?,`cookie` = ?,`cookie_create_time` = ?,`is_vip` = ?,`expiry_time` = ?,`age` = ? WHERE `_id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, UserInfo userInfo) {
            statement.bindLong(1, userInfo._id);
            String userName = userInfo.userName;
            if (userName == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, userName);
            }
            statement.bindLong(3, userInfo.sex);
            String birthdayTime = userInfo.birthdayTime;
            if (birthdayTime == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, birthdayTime);
            }
            String ageGroupId = userInfo.ageGroupId;
            if (ageGroupId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, ageGroupId);
            }
            String uid = userInfo.uid;
            if (uid == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, uid);
            }
            String babyId = userInfo.babyId;
            if (babyId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, babyId);
            }
            String babyIcon = userInfo.babyIcon;
            if (babyIcon == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, babyIcon);
            }
            String token = userInfo.token;
            if (token == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, token);
            }
            statement.bindLong(10, userInfo.tokenCreateTime);
            String refreshToken = userInfo.refreshToken;
            if (refreshToken == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, refreshToken);
            }
            statement.bindLong(12, userInfo.expires);
            String cookie = userInfo.cookie;
            if (cookie == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, cookie);
            }
            statement.bindLong(14, userInfo.cookieCreateTime);
            statement.bindLong(15, userInfo.isVip ? 1 : 0);
            String expiryTime = userInfo.expiryTime;
            if (expiryTime == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, expiryTime);
            }
            statement.bindLong(17, userInfo.age);
            // Index 18 selects the row whose _id equals the entity's. Index 1 sets _id to that
            // same value, so the key never changes through this update.
            statement.bindLong(18, userInfo._id);
        }
    }

    class DeleteAllStatement extends SharedSQLiteStatement {
        DeleteAllStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // No WHERE clause, so every user_info row is removed.
            return "delete from user_info";
        }
    }

    class ClearTokenStatement extends SharedSQLiteStatement {
        ClearTokenStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String createQuery() {
            // Sets the token to an empty string, not NULL, and zeroes both timing columns. For
            // example, a row with token_create_time 5 becomes '' / 0 / 0, while a row already at 0
            // is not matched and is not counted.
            return "update user_info set access_token = '',token_create_time = 0,expires_in = 0 where token_create_time != 0";
        }
    }

    /**
     * All four helpers are built on the same RoomDatabase that insert, update and ClearTokenTask
     * open transactions on.
     */
    public UserInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserInfoInsertAdapter(roomDatabase);
        this.updateAdapter = new UserInfoUpdateAdapter(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.clearTokenStatement = new ClearTokenStatement(roomDatabase);
    }

    /**
     * setTransactionSuccessful() is reached only when the insert returns normally; endTransaction()
     * runs in finally, so it also runs when the insert throws.
     */
    public long insert(UserInfo userInfo) {
        // Room throws here if the calling thread is inside a suspending transaction, so this
        // blocking transaction is never nested in one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The rowid reported for the written row; when _id was 0, this is the key the database
            // generated.
            long rowId = this.insertAdapter.insertAndReturnId(userInfo);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same sequence as insert; returns the count from the adapter's handle().
     */
    public int update(UserInfo userInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // 1 when a row with this _id exists and 0 when none does, so callers can tell a
            // missing row from a write.
            int rowCount = this.updateAdapter.handle(userInfo) + 0;
            this.database.setTransactionSuccessful();
            return rowCount;
        } finally {
            this.database.endTransaction();
        }
    }
}
