package app.db.dao;

import androidx.room.RoomDatabase;

import com.miroria.wearkid.core.db.entity.UserInfo;

import b.w.b_2;
import b.w.c_2;
import b.w.n;
import b.y.a.f.f_2;

/**
 * Data access for the user_info table. Each statement object is built once in the constructor and
 * reused for every call.
 */
public final class UserInfoDaoImpl implements PendingDao {
    public final RoomDatabase database;

    public final c_2<UserInfo> insertAdapter;

    public final b_2<UserInfo> updateAdapter;

    public final n deleteAllStatement;

    public final n clearTokenStatement;

    class UserInfoInsertAdapter extends c_2<UserInfo> {
        UserInfoInsertAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // nullif(?, 0) stores an _id of 0 as NULL, so SQLite assigns a fresh row id. Any other
            // _id replaces that row: _id 0 adds a row, _id 5 overwrites row 5.
            return "INSERT OR REPLACE INTO `user_info` (`_id`,`user_name`,`sex`,`birthday_time`,`age_group_id`,`uid`,`baby_id`,`baby_icon`,`access_token`,`token_create_time`,`refresh_token`,`expires_in`,`cookie`,`cookie_create_time`,`is_vip`,`expiry_time`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void d(f_2 statement, UserInfo userInfo) {
            // Bind indexes must follow the column order in b() exactly; a shifted index writes
            // values into the wrong columns.
            statement.a.bindLong(1, userInfo._id);
            // Nullable String fields bind SQL NULL instead of a string; primitive fields are
            // always bound.
            String userName = userInfo.userName;
            if (userName == null) {
                statement.a.bindNull(2);
            } else {
                statement.a.bindString(2, userName);
            }
            statement.a.bindLong(3, userInfo.sex);
            String birthdayTime = userInfo.birthdayTime;
            if (birthdayTime == null) {
                statement.a.bindNull(4);
            } else {
                statement.a.bindString(4, birthdayTime);
            }
            String ageGroupId = userInfo.ageGroupId;
            if (ageGroupId == null) {
                statement.a.bindNull(5);
            } else {
                statement.a.bindString(5, ageGroupId);
            }
            String uid = userInfo.uid;
            if (uid == null) {
                statement.a.bindNull(6);
            } else {
                statement.a.bindString(6, uid);
            }
            String babyId = userInfo.babyId;
            if (babyId == null) {
                statement.a.bindNull(7);
            } else {
                statement.a.bindString(7, babyId);
            }
            String babyIcon = userInfo.babyIcon;
            if (babyIcon == null) {
                statement.a.bindNull(8);
            } else {
                statement.a.bindString(8, babyIcon);
            }
            String token = userInfo.token;
            if (token == null) {
                statement.a.bindNull(9);
            } else {
                statement.a.bindString(9, token);
            }
            statement.a.bindLong(10, userInfo.tokenCreateTime);
            String refreshToken = userInfo.refreshToken;
            if (refreshToken == null) {
                statement.a.bindNull(11);
            } else {
                statement.a.bindString(11, refreshToken);
            }
            statement.a.bindLong(12, userInfo.expires);
            String cookie = userInfo.cookie;
            if (cookie == null) {
                statement.a.bindNull(13);
            } else {
                statement.a.bindString(13, cookie);
            }
            statement.a.bindLong(14, userInfo.cookieCreateTime);
            // The boolean is stored as the integer 1 or 0.
            statement.a.bindLong(15, userInfo.isVip ? 1 : 0);
            String expiryTime = userInfo.expiryTime;
            if (expiryTime == null) {
                statement.a.bindNull(16);
            } else {
                statement.a.bindString(16, expiryTime);
            }
            statement.a.bindLong(17, userInfo.age);
        }
    }

    class UserInfoUpdateAdapter extends b_2<UserInfo> {
        UserInfoUpdateAdapter(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // _id is bound twice, in SET and in WHERE, so the row is matched by its own id. If no
            // row has that id, nothing changes.
            return "UPDATE OR ABORT `user_info` SET `_id` = ?,`user_name` = ?,`sex` = ?,`birthday_time` = ?,`age_group_id` = ?,`uid` = ?,`baby_id` = ?,`baby_icon` = ?,`access_token` = ?,`token_create_time` = ?,`refresh_token` = ?,`expires_in` = ?,`cookie` = ?,`cookie_create_time` = ?,`is_vip` = ?,`expiry_time` = ?,`age` = ? WHERE `_id` = ?";
        }

        @Override
        public void d(f_2 statement, UserInfo userInfo) {
            statement.a.bindLong(1, userInfo._id);
            String userName = userInfo.userName;
            if (userName == null) {
                statement.a.bindNull(2);
            } else {
                statement.a.bindString(2, userName);
            }
            statement.a.bindLong(3, userInfo.sex);
            String birthdayTime = userInfo.birthdayTime;
            if (birthdayTime == null) {
                statement.a.bindNull(4);
            } else {
                statement.a.bindString(4, birthdayTime);
            }
            String ageGroupId = userInfo.ageGroupId;
            if (ageGroupId == null) {
                statement.a.bindNull(5);
            } else {
                statement.a.bindString(5, ageGroupId);
            }
            String uid = userInfo.uid;
            if (uid == null) {
                statement.a.bindNull(6);
            } else {
                statement.a.bindString(6, uid);
            }
            String babyId = userInfo.babyId;
            if (babyId == null) {
                statement.a.bindNull(7);
            } else {
                statement.a.bindString(7, babyId);
            }
            String babyIcon = userInfo.babyIcon;
            if (babyIcon == null) {
                statement.a.bindNull(8);
            } else {
                statement.a.bindString(8, babyIcon);
            }
            String token = userInfo.token;
            if (token == null) {
                statement.a.bindNull(9);
            } else {
                statement.a.bindString(9, token);
            }
            statement.a.bindLong(10, userInfo.tokenCreateTime);
            String refreshToken = userInfo.refreshToken;
            if (refreshToken == null) {
                statement.a.bindNull(11);
            } else {
                statement.a.bindString(11, refreshToken);
            }
            statement.a.bindLong(12, userInfo.expires);
            String cookie = userInfo.cookie;
            if (cookie == null) {
                statement.a.bindNull(13);
            } else {
                statement.a.bindString(13, cookie);
            }
            statement.a.bindLong(14, userInfo.cookieCreateTime);
            statement.a.bindLong(15, userInfo.isVip ? 1 : 0);
            String expiryTime = userInfo.expiryTime;
            if (expiryTime == null) {
                statement.a.bindNull(16);
            } else {
                statement.a.bindString(16, expiryTime);
            }
            statement.a.bindLong(17, userInfo.age);
            // Fills the 18th placeholder, the WHERE _id; it must stay last.
            statement.a.bindLong(18, userInfo._id);
        }
    }

    class DeleteAllStatement extends n {
        DeleteAllStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            return "delete from user_info";
        }
    }

    class ClearTokenStatement extends n {
        ClearTokenStatement(RoomDatabase roomDatabase) {
            super(roomDatabase);
        }

        @Override
        public String b() {
            // Only rows with a nonzero token_create_time are touched, so rows already cleared are
            // not counted again. access_token becomes an empty string, not NULL.
            return "update user_info set access_token = '',token_create_time = 0,expires_in = 0 where token_create_time != 0";
        }
    }

    public UserInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserInfoInsertAdapter(roomDatabase);
        this.updateAdapter = new UserInfoUpdateAdapter(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.clearTokenStatement = new ClearTokenStatement(roomDatabase);
    }

    /**
     * l() is reached only when f() returns normally; g() runs in finally, so it also runs when the
     * insert throws.
     */
    public long insert(UserInfo userInfo) {
        this.database.b();
        this.database.c();
        try {
            long rowId = this.insertAdapter.f(userInfo);
            this.database.l();
            return rowId;
        } finally {
            this.database.g();
        }
    }

    /**
     * Same sequence as insert; returns the count from the adapter's e().
     */
    public int update(UserInfo userInfo) {
        this.database.b();
        this.database.c();
        try {
            int rowCount = this.updateAdapter.e(userInfo) + 0;
            this.database.l();
            return rowCount;
        } finally {
            this.database.g();
        }
    }
}
