package app.home.learning;

import android.app.Application;

import b.q.o;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.BaseViewModel;
import app.history.data.ApiResponse;
import app.history.data.ServiceNotice;
import app.http.ApiFactory;
import app.model.ranking.RankingTag;
import app.remote.service.LearnCornerApi;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import e.a.t.b_2;
import e.a.v.e_2;

import java.util.List;

/**
 * Holds learning-item and competition results as Resource values for the fragment's observers.
 */
public class LearningViewModel extends BaseViewModel {
    public final o<Resource<List<RankingTag>>> itemsLiveData = new o<>();
    public final o<Resource<ServiceNotice>> competitionLiveData = new o<>();

    /**
     * A null response or an empty list is posted as an error, the same as a failed request.
     * Observers therefore see a single error path.
     */
    public void loadLearningItems() {
        LearnCornerApi api = ApiFactory.createService(LearnCornerApi.class);
        b_2 disposable = api.getLearnCornerConfig()
                .b(new IoMainTransformer())
                .l(new e_2() {
                           @Override
                           public void accept(Object arg) {
                               ApiResponse<List<RankingTag>> rsp = (ApiResponse<List<RankingTag>>) arg;
                               if (rsp != null && !CommonUtils.isCollectionEmpty(rsp.getData())) {
                                   itemsLiveData.i(Resource.success(rsp.getData()));
                               } else {
                                   itemsLiveData.i(Resource.error(""));
                               }
                           }
                       }, new e_2() {
                           @Override
                           public void accept(Object arg) {
                               // The failure is logged, then posted as an error with an empty
                               // message.
                               BaseViewModel.logError((Throwable) arg);
                               itemsLiveData.i(Resource.error(""));
                           }
                       }
                );
        disposables.c(disposable);
    }

    public LearningViewModel(Application application) {
        super(application);
    }
}
