/*
 * Fetches the daily task list for the current user, sorts it, and publishes the result as a
 * Resource through the dailyTasks LiveData that the activity's loader observes. The request runs
 * through an IO-to-main transformer. Its subscription is added to the inherited disposables.
 */
package app.ui.daily;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.context.JsonUtils;
import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.DailyTaskApi;
import app.history.data.ApiResponse;
import app.model.dailytask.DailyTask;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

/**
 * 任务列表
 */
public class DailyTaskViewModel extends ErrorLoggingViewModel {

    /**
     * Holds the latest outcome, either success with the sorted list or error with an empty
     * message; no loading state is posted here.
     */
    public final MutableLiveData<Resource<List<DailyTask>>> dailyTasks = new MutableLiveData<>();

    public DailyTaskViewModel(Application application) {
        super(application);
    }

    public void loadDailyTasks() {
        // A logged-out user is sent as uid 0, and the second request argument is always true.
        Disposable disposable = ApiFactory.createService(DailyTaskApi.class)
                .getTaskList(UserManager.getInstance().isLoggedIn() ? JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid) : 0, true)
                .map(new Function() {
                    @Override
                    public Object apply(Object dailyTaskApiResponse) {
                        ApiResponse<List<DailyTask>> response = (ApiResponse<List<DailyTask>>) dailyTaskApiResponse;
                        List<DailyTask> list = response.getData();
                        // Sorts in place by DailyTask's natural ordering; a null data list makes
                        // this throw, and that exception reaches the error consumer below.
                        Collections.sort(list);
                        return list;
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object tasks) {
                        dailyTasks.postValue(Resource.success((List<DailyTask>) tasks));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        ErrorLoggingViewModel.logError((Throwable) throwable);
                        // Any failure, whether from the network, the cast or the sort, is logged
                        // and posted as an error with an empty message.
                        dailyTasks.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }
}
