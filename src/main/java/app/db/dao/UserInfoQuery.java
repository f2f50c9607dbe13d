package app.db.dao;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.miroria.wearkid.core.db.entity.UserInfo;

import java.util.concurrent.Callable;

/**
 * Reads at most one UserInfo row for the given query. The query is kept for this object's
 * lifetime, so call() can run more than once.
 */
public class UserInfoQuery implements Callable<UserInfo> {
    public final b.w.j_2 query;

    public final UserInfoDaoImpl dao;

    public UserInfoQuery(UserInfoDaoImpl dao, b.w.j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * 执行
     */
    @Override
    public UserInfo call() {
        UserInfo userInfo;
        Cursor cursor = b.w.q.b_2.b(this.dao.database, this.query, false, null);
        try {
            int idIndex = AppCompatDelegateImpl.i_2.B(cursor, "_id");
            int userNameIndex = AppCompatDelegateImpl.i_2.B(cursor, "user_name");
            int sexIndex = AppCompatDelegateImpl.i_2.B(cursor, "sex");
            int birthdayTimeIndex = AppCompatDelegateImpl.i_2.B(cursor, "birthday_time");
            int ageGroupIdIndex = AppCompatDelegateImpl.i_2.B(cursor, "age_group_id");
            int uidIndex = AppCompatDelegateImpl.i_2.B(cursor, "uid");
            int babyIdIndex = AppCompatDelegateImpl.i_2.B(cursor, "baby_id");
            int babyIconIndex = AppCompatDelegateImpl.i_2.B(cursor, "baby_icon");
            int accessTokenIndex = AppCompatDelegateImpl.i_2.B(cursor, "access_token");
            int tokenCreateTimeIndex = AppCompatDelegateImpl.i_2.B(cursor, "token_create_time");
            int refreshTokenIndex = AppCompatDelegateImpl.i_2.B(cursor, "refresh_token");
            int expiresInIndex = AppCompatDelegateImpl.i_2.B(cursor, "expires_in");
            int cookieIndex = AppCompatDelegateImpl.i_2.B(cursor, "cookie");
            int cookieCreateTimeIndex = AppCompatDelegateImpl.i_2.B(cursor, "cookie_create_time");
            int isVipIndex = AppCompatDelegateImpl.i_2.B(cursor, "is_vip");
            int expiryTimeIndex = AppCompatDelegateImpl.i_2.B(cursor, "expiry_time");
            int ageIndex = AppCompatDelegateImpl.i_2.B(cursor, "age");
            // Only the first row is mapped and any extra rows are ignored. An empty result returns
            // null instead of an empty UserInfo.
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
                // The column names differ from the field names: access_token fills token and
                // expires_in fills expires.
                userInfo.token = cursor.getString(accessTokenIndex);
                userInfo.tokenCreateTime = cursor.getLong(tokenCreateTimeIndex);
                userInfo.refreshToken = cursor.getString(refreshTokenIndex);
                userInfo.expires = cursor.getLong(expiresInIndex);
                userInfo.cookie = cursor.getString(cookieIndex);
                userInfo.cookieCreateTime = cursor.getLong(cookieCreateTimeIndex);
                // is_vip is stored as an integer, and any non-zero value reads as true.
                userInfo.isVip = cursor.getInt(isVipIndex) != 0;
                userInfo.expiryTime = cursor.getString(expiryTimeIndex);
                userInfo.age = cursor.getInt(ageIndex);
            } else {
                userInfo = null;
            }
            return userInfo;
        } finally {
            // The cursor is closed on every path, including when reading a column throws.
            cursor.close();
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void finalize() {
        // j() on the query runs here and not at the end of call(), unlike the DAO read methods
        // that run it in their finally blocks.
        this.query.j();
    }
}
