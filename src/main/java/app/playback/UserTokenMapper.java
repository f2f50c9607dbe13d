/*
 * Maps a RefreshedToken into the user's credentials. An empty access token or an empty refresh
 * token fails the stream with ApiException 100567. Otherwise the access token, expiry, refresh
 * token and creation time are copied onto the user, which is stored as userManager.userInfo and
 * updated in the database. The new access token is emitted downstream.
 */
package app.playback;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;

import app.history.data.RefreshedToken;
import app.util.CommonUtils;

public class UserTokenMapper implements io.reactivex.functions.Function {
    public final UserManager userManager;
    public final UserInfo user;

    public UserTokenMapper(UserManager userManager, UserInfo user) {
        this.userManager = userManager;
        this.user = user;
    }

    @Override
    public Object apply(Object o) throws ApiException {
        RefreshedToken refreshedToken = (RefreshedToken) o;
        if (TextUtils.isEmpty(refreshedToken.getAccess_token())) {
            throw new ApiException(100567, "后台刷新的token为空");
        } else {
            // Both checks raise the same code and message, so the error does not say which token
            // was empty.
            if (TextUtils.isEmpty(refreshedToken.getRefresh_token())) {
                throw new ApiException(100567, "后台刷新的token为空");
            } else {
                user.token = refreshedToken.getAccess_token();
                user.expires = refreshedToken.getExpires_in();
                user.refreshToken = refreshedToken.getRefresh_token();
                // The creation time is in whole seconds, so 12,345 ms becomes 12.
                user.tokenCreateTime = System.currentTimeMillis() / 1000;
                // userInfo is assigned before the database write, so the in-memory user already
                // holds the new token if that write throws.
                userManager.userInfo = this.user;
                CommonUtils.logError("UserBusiness", "reqUserToken, expires =", user.expires,
                        ", tokenCreateTime =", user.tokenCreateTime);
                CommonUtils.logError("UserBusiness", "reqUserToken", WearDB.getInstance().getHistoryDao().update(user));
                return this.user.token;
            }
        }
    }
}
