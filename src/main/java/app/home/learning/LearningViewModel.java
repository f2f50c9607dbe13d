/*
 * Holds the learning page's live data: the grid items and the competition notice result.
 * loadLearningItems fetches the corner config and posts a Resource to itemsLiveData.
 * competitionLiveData is filled by the consumers subscribed in LearningItemClickListener. Each
 * subscription goes into disposables so it can be disposed with the view model.
 */
package app.home.learning;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.BaseViewModel;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.ServiceNotice;
import app.http.ApiFactory;
import app.model.ranking.RankingTag;
import app.remote.service.LearnCornerApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LearningViewModel extends BaseViewModel {
    public final MutableLiveData<Resource<List<RankingTag>>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<ServiceNotice>> competitionLiveData = new MutableLiveData<>();

    public void loadLearningItems() {
        LearnCornerApi api = ApiFactory.createService(LearnCornerApi.class);
        Disposable disposable = api.getLearnCornerConfig()
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                           @Override
                           public void accept(Object arg) {
                               ApiResponse<List<RankingTag>> rsp = (ApiResponse<List<RankingTag>>) arg;
                               // A null response or a null or empty list counts as failure. For
                               // example, data [] posts error("") just as a network error does, so
                               // this method never posts an empty success.
                               if (rsp != null && !CommonUtils.isCollectionEmpty(rsp.getData())) {
                                   itemsLiveData.postValue(Resource.success(rsp.getData()));
                               } else {
                                   itemsLiveData.postValue(Resource.error(""));
                               }
                           }
                       }, new Consumer() {
                           @Override
                           public void accept(Object arg) {
                               // Network or parse failures are logged, then posted with the same
                               // empty error as an empty list, so observers cannot tell the two
                               // apart.
                               ErrorLoggingViewModel.logError((Throwable) arg);
                               itemsLiveData.postValue(Resource.error(""));
                           }
                       }
                );
        disposables.add(disposable);
    }

    public LearningViewModel(Application application) {
        super(application);
    }
}
