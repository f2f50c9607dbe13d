/*
 * Decides the second step of the order-track login chain. A session with user info, an access
 * token and baby info is merged into UserManager, and the chain ends with UserLoginException.
 * Otherwise a fresh nonce is saved and a login QR code is requested. Its result is unwrapped by
 * LoginResultMapper and its image decoded by QrCodeBitmapMapper.
 */
package app.login.viewmodel;

import android.text.TextUtils;

import com.miroria.wearkid.core.exception.UserLoginException;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.context.SpUtils;
import app.history.data.ApiResponse;
import app.history.data.QrCodeResponse;
import app.history.data.UserSession;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.LoginApi;
import app.util.CommonUtils;

import io.reactivex.Single;

final class OrderTrackLoginMapper implements io.reactivex.functions.Function<
        ApiResponse<UserSession>, Single<QrCodeResponse.QrCodeData>
> {

    private final LoginViewModel loginViewModel;
    private final OrderTrack orderTrack;

    OrderTrackLoginMapper(LoginViewModel loginViewModel, OrderTrack orderTrack) {
        this.loginViewModel = loginViewModel;
        this.orderTrack = orderTrack;
    }

    @Override
    public Single<QrCodeResponse.QrCodeData> apply(ApiResponse<UserSession> response) {
        final UserSession userSession = response.getData();
        // All four checks must pass before merging. Any missing part, including baby info that
        // putBabyInfoFlatMap2 could not fill, falls through to the QR request.
        if (userSession != null
                && userSession.getUser_info() != null
                && !TextUtils.isEmpty(userSession.getUser_info().getAccess_token())
                && userSession.getUser_info().getBaby_info() != null) {
            // 有用户信息，且提供过宝宝信息，合并数据后直接使用
            CommonUtils.logInfo("LoginViewModel", "on QRCode page login");
            UserManager.getInstance().mergeLoginUser(UserSession.transToMQUserInfo(userSession));
            // The error acts as a signal: LoginViewModel turns it into an error on qrCodeResult
            // with the message "3000".
            return Single.error(new UserLoginException());
        } else {
            // 生成并保存 nonce，再请求二维码
            final String nonce = CommonUtils.randomAlphanumeric(10);
            // A new 10-character nonce is stored under "nonce" with apply, which writes
            // asynchronously, and the same value is sent with the request.
            SpUtils.getDefault().preferences.edit().putString("nonce", nonce).apply();
            // The token JSON is built from UserManager's current user info, not from the session
            // in this response.
            return ApiFactory.createService(LoginApi.class)
                    .createLoginQrcodeSimple(
                            UserManager.buildTokenJson(UserManager.getInstance().getUserInfo()),
                            UserManager.getInstance().getDeviceInfo(orderTrack),
                            nonce,
                            false,
                            "login",
                            CommonUtils.getDeviceId())
                    .map(new LoginResultMapper(loginViewModel))
                    .map(new QrCodeBitmapMapper(loginViewModel));
        }
    }
}
