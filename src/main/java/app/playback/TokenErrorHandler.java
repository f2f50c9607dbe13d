/*
 * Error handler for the token refresh in UserManager.requestToken: on ApiException code 100567 it
 * logs the user out with source type 2, and for every error it returns Single.error so the failure
 * still reaches subscribers.
 */
package app.playback;

import com.miroria.wearkid.core.exception.ApiException;

import app.util.CommonUtils;

public class TokenErrorHandler implements io.reactivex.functions.Function {

    public final UserManager userManager;

    public TokenErrorHandler(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public Object apply(Object throwable) {
        Throwable error = (Throwable) throwable;
        if (error instanceof ApiException && ((ApiException) error).getErrorCode() == 100567) {
            CommonUtils.logInfo("UserBusiness", "reqToken but is null, just logout");
            this.userManager.logout(2);
        }
        return io.reactivex.Single.error(error);
    }
}
