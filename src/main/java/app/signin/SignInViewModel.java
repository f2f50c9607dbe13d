package app.signin;

import android.app.Application;

import b.q.o;
import e.a.v.e_2;
import e.a.v.f_2;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.SignInApi;
import app.history.data.ApiResponse;
import app.history.data.SignInData;
import app.history.data.SignInResponse;

/**
 * 签到请求功能
 */
public class SignInViewModel extends ErrorLoggingViewModel {

    // 签到日历
    public final o<Resource<SignInData>> calendarData = new o<>();
    // 签到结果
    public final o<Resource<SignInResponse>> signInData = new o<>();
    // 签到成功弹窗的倒计时信号
    public final o<Integer> countdown = new o<>();
    // 倒计时订阅
    public e.a.t.b_2 disposable;

    public SignInViewModel(Application application) {
        super(application);
    }

    /**
     * Each call adds a new subscription to disposables. Results reach calendarData, which
     * CalendarObserver consumes.
     */
    public void loadSignInData() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        SignInApi service = ApiFactory.createService(SignInApi.class);
        e.a.t.b_2 subscription = service.getSignInCalendar(userInfo.uid).i(new f_2<ApiResponse<SignInData>, SignInData>() {
            @Override
            public SignInData apply(ApiResponse<SignInData> response) {
                return response.getData();
            }
        }).b(new IoMainTransformer()).l(new e_2<SignInData>() {
            @Override
            public void accept(SignInData data) {
                calendarData.i(Resource.success(data));
            }
        }, new e_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ErrorLoggingViewModel.logError(throwable);
                // An error resource with an empty message makes CalendarObserver show its failure
                // toast and close the dialog.
                calendarData.i(Resource.error(""));
            }
        });
        disposables.c(subscription);
    }

}
