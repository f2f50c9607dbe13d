/*
 * Maps a uid to the level-info request. A positive uid calls UserApi.getBaseInfo, while zero or a
 * negative uid produces a Single that fails with NoLoginException without a network call.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.exception.NoLoginException;

import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.ApiResponse;
import app.history.data.UserLevelInfo;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;

/**
 * 请求用户信息前检查登录状态
 */
public class LoginRequiredFunction implements Function<Long, Single<ApiResponse<UserLevelInfo>>> {

    public LoginRequiredFunction(ExchangeViewModel viewModel) {

    }

    @Override
    public Single<ApiResponse<UserLevelInfo>> apply(Long uid) {
        Single<ApiResponse<UserLevelInfo>> observable;
        // Example: a uid of 0 skips the API and yields a failing Single instead.
        if (uid > 0) {
            observable = ApiFactory.createService(UserApi.class).getBaseInfo(uid);
        } else {
            // The method reference becomes the SingleOnSubscribe that SingleCreate runs for each
            // subscriber.
            SingleOnSubscribe<ApiResponse<UserLevelInfo>> source = LoginRequiredFunction::emitNoLogin;
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "source is null");
            observable = new SingleCreate<>(source);
        }
        return observable;
    }

    /**
     * Emits the error with code -1 as soon as the Single is subscribed, so no success value is
     * ever emitted.
     */
    public static void emitNoLogin(SingleEmitter<ApiResponse<UserLevelInfo>> emitter) {
        NoLoginException exception = new NoLoginException(-1, "没有登录");
        // If the subscriber is gone, onError hands the exception to RxJavaPlugins rather than
        // dropping it.
        emitter.onError(exception);
    }
}
