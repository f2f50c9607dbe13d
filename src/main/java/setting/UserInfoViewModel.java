/*
 * View model that saves edited baby profile data and reports progress through resultLiveData as
 * loading, success or error resources. A profile without a uid is stored locally at once.
 * Otherwise the flow fetches a token, sends the edit to the server, and writes the local copy only
 * when the server answers with code 0, so a rejected edit leaves local data unchanged.
 */
package setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.BaseResponse;
import app.playback.UserManager;

public class UserInfoViewModel extends ErrorLoggingViewModel {

    /**
     * Values are set with postValue, so they can be published from the background steps of the
     * chain. On the network path, observers first get loading, then one success or error.
     */
    public MutableLiveData<Resource<Boolean>> resultLiveData = new MutableLiveData<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public void saveUserInfo(final UserInfo userInfo) {
        // An empty uid leaves no server record to edit. Only the local save runs, and success is
        // posted without a loading state; the local save's own result is not checked here.
        if (TextUtils.isEmpty(userInfo.uid)) {
            UserManager.getInstance().saveUserInfo(userInfo);
            resultLiveData.postValue(Resource.success(true));
            return;
        }
        io.reactivex.disposables.Disposable observable = UserManager.getInstance().requestToken()
                .doOnSubscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object disposable) {
                        resultLiveData.postValue(Resource.loading());
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object token) {
                        UserApi userApi = ApiFactory.createService(UserApi.class);
                        // An empty birthday is sent as 2019-01-01. ageGroupId and babyId are
                        // converted with JsonUtils.parseInt and parseLong before the call.
                        return userApi.editBaby((String) token, userInfo.userName, userInfo.sex,
                                TextUtils.isEmpty(userInfo.birthdayTime) ? "2019-01-01" : userInfo.birthdayTime,
                                JsonUtils.parseInt(userInfo.ageGroupId),
                                JsonUtils.parseLong(userInfo.babyId),
                                userInfo.babyIcon, userInfo.age);
                    }
                })
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        BaseResponse response = (BaseResponse) value;
                        // Code 0 counts as accepted, and the success payload is the boolean
                        // returned by the local save. Any other code surfaces the server message
                        // as the error.
                        if (response.getCode() == 0) {
                            boolean result = UserManager.getInstance().saveUserInfo(userInfo);
                            return Resource.success(result);
                        } else {
                            return Resource.error(response.getMsg());
                        }
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object resource) {
                        resultLiveData.postValue((Resource<Boolean>) resource);
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object t) {
                        // A failure in the token, request or mapping step is logged and posted as
                        // an error with an empty message.
                        ErrorLoggingViewModel.logError((Throwable) t);
                        resultLiveData.postValue(Resource.error(""));
                    }
                });
        // Kept in the inherited disposables collection alongside the view model's other
        // subscriptions.
        disposables.add(observable);
    }

}
