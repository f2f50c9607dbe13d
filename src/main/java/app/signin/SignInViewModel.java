/*
 * Holds sign-in state as three LiveData streams and loads the sign-in calendar. loadSignInData
 * fetches the calendar for the current user's uid, unwraps the ApiResponse and posts a success or
 * error Resource to calendarData, which CalendarObserver consumes. The request's subscription
 * joins disposables. The disposable field holds only the award countdown, which
 * SignInStatusObserver sets.
 */
package app.signin;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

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
    public final MutableLiveData<Resource<SignInData>> calendarData = new MutableLiveData<>();
    // 签到结果
    public final MutableLiveData<Resource<SignInResponse>> signInData = new MutableLiveData<>();
    // 签到成功弹窗的倒计时信号
    public final MutableLiveData<Integer> countdown = new MutableLiveData<>();
    // 倒计时订阅
    public io.reactivex.disposables.Disposable disposable;

    public SignInViewModel(Application application) {
        super(application);
    }

    public void loadSignInData() {
        // UserManager must hold user info here, because its uid is read directly.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        SignInApi service = ApiFactory.createService(SignInApi.class);
        io.reactivex.disposables.Disposable subscription = service.getSignInCalendar(userInfo.uid).map(new Function<ApiResponse<SignInData>, SignInData>() {
            @Override
            public SignInData apply(ApiResponse<SignInData> response) {
                // Under RxJava 2, map rejects a null result, so a missing payload reaches the
                // error consumer below instead of posting a success.
                return response.getData();
            }
        }).compose(new IoMainTransformer()).subscribe(new Consumer<SignInData>() {
            @Override
            public void accept(SignInData data) {
                // postValue hands the value to the main thread. If several values arrive before it
                // runs, observers see only the last.
                calendarData.postValue(Resource.success(data));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ErrorLoggingViewModel.logError(throwable);
                calendarData.postValue(Resource.error(""));
            }
        });
        disposables.add(subscription);
    }

}
