/*
 * Runs the login chain behind the QR login page and publishes its state on qrCodeResult from
 * PayQRCodeBaseViewModel. loginWithOrderTrack first fetches union login info for this device and
 * fills in baby info through putBabyInfoFlatMap2 when the session lacks it. OrderTrackLoginMapper
 * then either merges a complete session and ends with UserLoginException, or requests a new login
 * QR code. The QR data is posted as success, UserLoginException as an error carrying "3000", and
 * other failures as an error with an empty message.
 */
package app.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.exception.UserLoginException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.BabyInfo;
import app.history.data.LoginInfo;
import app.history.data.QrCodeResponse;
import app.history.data.UserSession;
import app.http.ApiFactory;
import app.payqrcode.PayQRCodeBaseViewModel;
import app.remote.service.LoginApi;
import app.remote.service.UserApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import io.reactivex.Single;

import java.util.List;

public class LoginViewModel extends PayQRCodeBaseViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the response unchanged unless the session has user info, a non-empty access token
     * and no baby info yet; only then does it fetch the babies for that token. The session is
     * changed in place, so the same response object is emitted on every path.
     */
    public static Single<ApiResponse<UserSession>> putBabyInfoFlatMap2(ApiResponse<UserSession> response) {
        final UserSession userSession = response.getData();
        if (userSession == null
                || userSession.getUser_info() == null
                || TextUtils.isEmpty(userSession.getUser_info().getAccess_token())
                || userSession.getUser_info().getBaby_info() != null) {
            return Single.just(response);
        }
        CommonUtils.logInfo("LoginViewModel", "putBabyInfoFlatMap() getUserInfo start");
        return ApiFactory.createService(UserApi.class)
                .getAllBabies(userSession.getUser_info().getAccess_token())
                .flatMap(new io.reactivex.functions.Function<List<BabyInfo>, Single<ApiResponse<UserSession>>>() {
                    @Override
                    public Single<ApiResponse<UserSession>> apply(List<BabyInfo> babyInfoList) {
                        // With no babies the baby info stays null, so OrderTrackLoginMapper will
                        // request a QR code instead of merging.
                        if (babyInfoList == null || babyInfoList.isEmpty()) {
                            return Single.just(response);
                        } else {
                            // Only the first baby is copied. Its id and age group are converted
                            // with String.valueOf to fit LoginInfo.BabyInfo.
                            BabyInfo babyInfo = babyInfoList.get(0);
                            final LoginInfo.BabyInfo mqBabyInfo = new LoginInfo.BabyInfo();
                            mqBabyInfo.setBaby_id(String.valueOf(babyInfo.getBaby_id()));
                            mqBabyInfo.setAge_group(String.valueOf(babyInfo.getAge_group()));
                            mqBabyInfo.setGender(babyInfo.getGender());
                            mqBabyInfo.setBirthday(babyInfo.getBirthday());
                            // Setting baby info completes the session, so the next step merges it
                            // and ends the chain with UserLoginException.
                            userSession.getUser_info().setBaby_info(mqBabyInfo);
                            return Single.just(response);
                        }
                    }
                });
    }

    public final void loginWithOrderTrack(final OrderTrack orderTrack) {
        final String unionId = CommonUtils.getDeviceId();
        CommonUtils.logInfo("LoginViewModel", "unionId", unionId);
        // The order of the two flatMap steps matters: baby info must be attached before
        // OrderTrackLoginMapper checks for it.
        final io.reactivex.disposables.Disposable disposable = ApiFactory.createService(LoginApi.class)
                .getUnionLoginInfo(unionId, CommonUtils.loadOrCreateUuid())
                .flatMap(new BabyInfoMapper(this))
                .flatMap(new OrderTrackLoginMapper(this, orderTrack))
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable disposable) {
                        // Loading is posted as soon as the chain is subscribed, before any reply
                        // arrives.
                        qrCodeResult.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer<QrCodeResponse.QrCodeData>() {
                    @Override
                    public void accept(QrCodeResponse.QrCodeData qrCodeData) {
                        qrCodeResult.postValue(Resource.success(qrCodeData));
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // UserLoginException is the path taken after OrderTrackLoginMapper merges
                        // a complete session, not a request failure. It is posted with the message
                        // "3000", unlike every other failure.
                        if (throwable instanceof UserLoginException) {
                            qrCodeResult.postValue(Resource.error(String.valueOf(3000)));
                        } else {
                            qrCodeResult.postValue(Resource.error(""));
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }
}
