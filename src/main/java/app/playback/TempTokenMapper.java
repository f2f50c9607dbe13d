/*
 * Maps a SecureToken into the user's stored credentials. An empty access token fails the stream
 * with ApiException 100566. Otherwise the token, expiry and creation time are set on the user, the
 * user becomes userManager.userInfo and is updated in the database, and the access token is
 * emitted.
 */
package app.playback;

import android.text.TextUtils;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;

import app.history.data.SecureToken;
import app.util.CommonUtils;

public class TempTokenMapper implements io.reactivex.functions.Function {
    public final UserManager userManager;
    public final UserInfo user;

    public TempTokenMapper(UserManager userManager, UserInfo user) {
        this.userManager = userManager;
        this.user = user;
    }

    @Override
    public Object apply(Object o) throws ApiException {
        SecureToken secureToken = (SecureToken) o;
        if (TextUtils.isEmpty(secureToken.getAccess_token())) {
            throw new ApiException(100566, "后台刷新的临时token为空");
        } else {
            user.token = secureToken.getAccess_token();
            user.expires = secureToken.getExpires_in();
            // The creation time is in whole seconds, so 12,345 ms becomes 12.
            user.tokenCreateTime = System.currentTimeMillis() / 1000;
            CommonUtils.logError("UserBusiness", "reqTempToken, expires =", user.expires,
                    ", tokenCreateTime =", user.tokenCreateTime);
            userManager.userInfo = user;
            // The database update's result is only logged and does not change what is emitted.
            CommonUtils.logError("UserBusiness", "reqTempToken", WearDB.getInstance().getHistoryDao().update(user));
            return secureToken.getAccess_token();
        }
    }
}
