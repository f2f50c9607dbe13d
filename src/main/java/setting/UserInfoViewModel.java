package setting;

import android.app.Application;
import android.text.TextUtils;

import b.q.o;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.BaseResponse;
import app.playback.UserManager;

/**
 * Saves baby profile edits and reports loading, success or error through resultLiveData.
 */
public class UserInfoViewModel extends ErrorLoggingViewModel {

    public o<Resource<Boolean>> resultLiveData = new o<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public void saveUserInfo(final UserInfo userInfo) {
        // An empty or null uid skips the server entirely. The info is saved locally and success is
        // posted at once, with no loading state.
        if (TextUtils.isEmpty(userInfo.uid)) {
            UserManager.getInstance().saveUserInfo(userInfo);
            resultLiveData.i(Resource.success(true));
            return;
        }
        e.a.t.b_2 observable = UserManager.getInstance().requestToken()
                .d(new e.a.v.e_2() {
                    @Override
                    public void accept(Object disposable) {
                        resultLiveData.i(Resource.loading());
                    }
                })
                .f(new e.a.v.f_2() {
                    @Override
                    public Object apply(Object token) {
                        UserApi userApi = ApiFactory.createService(UserApi.class);
                        // An empty birthday is sent as 2019-01-01. The age group and baby id are
                        // stored as strings and parsed to numbers here.
                        return userApi.editBaby((String) token, userInfo.userName, userInfo.sex,
                                TextUtils.isEmpty(userInfo.birthdayTime) ? "2019-01-01" : userInfo.birthdayTime,
                                JsonUtils.parseInt(userInfo.ageGroupId),
                                JsonUtils.parseLong(userInfo.babyId),
                                userInfo.babyIcon, userInfo.age);
                    }
                })
                .i(new e.a.v.f_2() {
                    @Override
                    public Object apply(Object value) {
                        BaseResponse response = (BaseResponse) value;
                        // Only code 0 saves locally, so the local copy changes only after the
                        // server accepts the edit. Any other code posts the server message as an
                        // error.
                        if (response.getCode() == 0) {
                            boolean result = UserManager.getInstance().saveUserInfo(userInfo);
                            return Resource.success(result);
                        } else {
                            return Resource.error(response.getMsg());
                        }
                    }
                })
                .b(new IoMainTransformer())
                .l(new e.a.v.e_2() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object resource) {
                        resultLiveData.i((Resource<Boolean>) resource);
                    }
                }, new e.a.v.e_2() {
                    @Override
                    public void accept(Object t) {
                        // Thrown errors are logged and posted as an error with an empty message,
                        // unlike server errors, which keep theirs.
                        ErrorLoggingViewModel.logError((Throwable) t);
                        resultLiveData.i(Resource.error(""));
                    }
                });
        disposables.c(observable);
    }

}
