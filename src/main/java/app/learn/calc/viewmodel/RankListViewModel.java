/*
 * Loads one page of the quick-calculate ranking list for the current user and publishes it on the
 * rankData LiveData inherited from RankViewModel. Each loadRank call starts a new request composed
 * with IoMainTransformer and adds its subscription to compositeDisposable. The total page count
 * from each reply is kept in lastLoadedPosition for the paging logic in the base class.
 */
package app.learn.calc.viewmodel;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import learn.ui.RankViewModel;
import app.model.ranking.RankingPage;
import app.playback.UserManager;
import app.remote.service.QuickCalculateApi;
import app.rx.transform.IoMainTransformer;

public class RankListViewModel extends RankViewModel {
    public RankListViewModel(Application application) {
        super(application);
    }

    @Override
    public void loadRank(int currentPage) {
        // The page number comes from the caller, and the uid is read from UserManager on every
        // call.
        final io.reactivex.disposables.Disposable disposable = ApiFactory.createService(QuickCalculateApi.class)
                .getRankList(20, currentPage, UserManager.getInstance().getUid())
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<RankingPage>>() {
                    @Override
                    public void accept(ApiResponse<RankingPage> response) {
                        // A missing response, missing data or missing rank_list posts an error
                        // with an empty message and leaves lastLoadedPosition unchanged. On
                        // success the field is set before postValue, so observers already see the
                        // new total page count.
                        if (response == null || response.getData() == null || response.getData().getRank_list() == null) {
                            rankData.postValue(Resource.error(""));
                        } else {
                            //总页数
                            lastLoadedPosition = response.getData().getRank_list().getTotal_page();
                            rankData.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures of every kind are logged and reduced to an error with an empty
                        // message.
                        ErrorLoggingViewModel.logError(throwable);
                        rankData.postValue(Resource.error(""));
                    }
                });
        compositeDisposable.add(disposable);
    }
}
