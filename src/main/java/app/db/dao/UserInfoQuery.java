/*
 * Wraps a prepared query as a Callable that reads the first matching user row into a UserInfo, or
 * null when no row matches. The caller builds and binds the RoomSQLiteQuery and passes it in with
 * the DAO whose database field supplies the connection. call() closes only its cursor and leaves
 * the query bound, so it can run any number of times. The query goes back to its pool only when
 * finalize runs.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import com.miroria.wearkid.core.db.entity.UserInfo;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public class UserInfoQuery implements Callable<UserInfo> {
    /**
     * Prepared and bound by the caller. call() only reads it and never releases it, so the same
     * query can be run repeatedly.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the database field that call() queries through.
     */
    public final UserInfoDaoImpl dao;

    public UserInfoQuery(UserInfoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * 执行
     */
    @Override
    public UserInfo call() {
        UserInfo userInfo;
        // false means the cursor is not copied. The cursor is closed in the finally block below.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Seventeen columns are looked up by name. A missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            int sexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
            int birthdayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday_time");
            int ageGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_group_id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int babyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby_id");
            int babyIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby_icon");
            int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_token");
            int tokenCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token_create_time");
            int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token");
            int expiresInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expires_in");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int cookieCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie_create_time");
            int isVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_vip");
            int expiryTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiry_time");
            int ageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            // Only the first row is mapped; with no rows the result is null.
            if (cursor.moveToFirst()) {
                userInfo = new UserInfo();
                userInfo._id = cursor.getInt(idIndex);
                userInfo.userName = cursor.getString(userNameIndex);
                userInfo.sex = cursor.getInt(sexIndex);
                userInfo.birthdayTime = cursor.getString(birthdayTimeIndex);
                userInfo.ageGroupId = cursor.getString(ageGroupIdIndex);
                userInfo.uid = cursor.getString(uidIndex);
                userInfo.babyId = cursor.getString(babyIdIndex);
                userInfo.babyIcon = cursor.getString(babyIconIndex);
                // Column and field names differ here: access_token goes into token, and expires_in
                // into expires.
                userInfo.token = cursor.getString(accessTokenIndex);
                userInfo.tokenCreateTime = cursor.getLong(tokenCreateTimeIndex);
                userInfo.refreshToken = cursor.getString(refreshTokenIndex);
                userInfo.expires = cursor.getLong(expiresInIndex);
                userInfo.cookie = cursor.getString(cookieIndex);
                userInfo.cookieCreateTime = cursor.getLong(cookieCreateTimeIndex);
                // is_vip is stored as an integer: 0 maps to false, and any other value, such as 1,
                // maps to true.
                userInfo.isVip = cursor.getInt(isVipIndex) != 0;
                userInfo.expiryTime = cursor.getString(expiryTimeIndex);
                userInfo.age = cursor.getInt(ageIndex);
            } else {
                userInfo = null;
            }
            return userInfo;
        } finally {
            cursor.close();
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void finalize() {
        // release() on the query runs here and not at the end of call(), unlike the DAO read
        // methods that run it in their finally blocks.
        this.query.release();
    }
}
