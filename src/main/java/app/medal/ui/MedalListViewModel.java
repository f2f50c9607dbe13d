package app.medal.ui;

import android.app.Application;

import b.q.o;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.MedalGroup;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.context.JsonUtils;
import app.remote.service.UserApi;
import app.rx.transform.IoMainTransformer;

import e.a.v.e_2;
import e.a.v.f_2;

import java.util.List;

/** 我的徽章页面的 ViewModel。 */
public class MedalListViewModel extends ErrorLoggingViewModel {

    /**
     * Receives a success Resource holding the groups, or an error Resource with an empty message.
     */
    public o<Resource<List<MedalGroup>>> medalListLiveData = new o<>();

    public MedalListViewModel(Application application) {
        super(application);
    }

    public void loadMedalList() {
        // The user id is read from the current user info and parsed to long for the request.
        e.a.t.b_2 disposable = ApiFactory.<UserApi>createService(UserApi.class)
                .getAchievementMedalList(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .i(new f_2<ApiResponse<List<MedalGroup>>, List<MedalGroup>>() {
                    @Override
                    public List<MedalGroup> apply(ApiResponse<List<MedalGroup>> response) {
                        // Only the payload is passed on; the response wrapper is dropped here.
                        return response.getData();
                    }
                })
                .b(new IoMainTransformer<>())
                .l(new e_2<List<MedalGroup>>() {
                    @Override
                    public void accept(List<MedalGroup> medalGroups) {
                        medalListLiveData.i(Resource.success(medalGroups));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are logged and still produce an error Resource, so the observer
                        // always gets a result.
                        logError(throwable);
                        medalListLiveData.i(Resource.<List<MedalGroup>>error(""));
                    }
                });
        disposables.c(disposable);
    }
}
