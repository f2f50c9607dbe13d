/*
 * Loads the user's achievement medal groups and publishes them in medalListLiveData as a Resource,
 * either a success carrying the groups or an error with an empty message. Each call starts a new
 * request, and its subscription is kept in disposables.
 */
package app.medal.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.MedalGroup;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.context.JsonUtils;
import app.remote.service.UserApi;
import app.rx.transform.IoMainTransformer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/** 我的徽章页面的 ViewModel。 */
public class MedalListViewModel extends ErrorLoggingViewModel {

    public MutableLiveData<Resource<List<MedalGroup>>> medalListLiveData = new MutableLiveData<>();

    public MedalListViewModel(Application application) {
        super(application);
    }

    public void loadMedalList() {
        io.reactivex.disposables.Disposable disposable = ApiFactory.<UserApi>createService(UserApi.class)
                .getAchievementMedalList(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .map(new Function<ApiResponse<List<MedalGroup>>, List<MedalGroup>>() {
                    @Override
                    public List<MedalGroup> apply(ApiResponse<List<MedalGroup>> response) {
                        // Under RxJava 2, a null data value makes map fail, and that failure
                        // reaches the error consumer instead of a success.
                        return response.getData();
                    }
                })
                .compose(new IoMainTransformer<>())
                .subscribe(new Consumer<List<MedalGroup>>() {
                    @Override
                    public void accept(List<MedalGroup> medalGroups) {
                        // postValue lets the result be published from whichever thread the
                        // subscriber runs on.
                        medalListLiveData.postValue(Resource.success(medalGroups));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error is logged before the empty-message error reaches observers.
                        logError(throwable);
                        medalListLiveData.postValue(Resource.<List<MedalGroup>>error(""));
                    }
                });
        // Kept with the view model's other subscriptions.
        disposables.add(disposable);
    }
}
