package app.integral.exchange;

import com.miroria.wearkid.core.exception.NoLoginException;

import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.ApiResponse;
import app.history.data.UserLevelInfo;
import e.a.m;
import e.a.n;
import e.a.p;
import e.a.v.f_2;
import e.a.w.e.d.a_2;

/**
 * 请求用户信息前检查登录状态
 */
public class LoginRequiredFunction implements f_2<Long, m<ApiResponse<UserLevelInfo>>> {

    /**
     * The view model argument is unused.
     */
    public LoginRequiredFunction(ExchangeViewModel viewModel) {

    }

    @Override
    public m<ApiResponse<UserLevelInfo>> apply(Long uid) {
        m<ApiResponse<UserLevelInfo>> observable;
        // A null uid would throw here on unboxing. A uid of zero or less never reaches the network
        // and fails with NoLoginException(-1).
        if (uid > 0) {
            observable = ApiFactory.createService(UserApi.class).getBaseInfo(uid);
        } else {
            p<ApiResponse<UserLevelInfo>> source = LoginRequiredFunction::emitNoLogin;
            e.a.w.b.b_2.a(source, "source is null");
            observable = new a_2<>(source);
        }
        return observable;
    }

    public static void emitNoLogin(n<ApiResponse<UserLevelInfo>> emitter) {
        NoLoginException exception = new NoLoginException(-1, "没有登录");
        // If c returns false, the exception is handed to c_2.f0 rather than dropped.
        if (!((a_2.a_3) emitter).c(exception)) {
            d.e.a.a.a.e.f.c_2.f0(exception);
        }
    }
}
