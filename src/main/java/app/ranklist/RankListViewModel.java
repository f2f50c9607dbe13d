/*
 * Loads the experience rank list for the signed-in user through IntegralApi.getExpRankList and
 * posts each result to rankLiveData. Before a request it calls the inherited isAfterLastLoaded
 * check against lastLoadedPosition. Each successful response resets lastLoadedPosition to the
 * server's total page count. When the check passes, it posts an empty success with no network
 * call. The like action and resultLiveData come from ActionViewModel.
 */
package app.ranklist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.history.data.RankPage;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.IntegralApi;
import app.rx.transform.IoMainTransformer;
import app.context.JsonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RankListViewModel extends ActionViewModel {
  /**
   * Receives a success with a RankPage; a success with no data when paging has ended or the
   * response lacks a rank list; or an error with an empty message.
   */
  public MutableLiveData<Resource<RankPage>> rankLiveData = new MutableLiveData<>();

    public RankListViewModel(Application application) {
        super(application);
    }

  public void loadRankPage(int perPageSize) {
    if (isAfterLastLoaded(perPageSize)) {
      // Posts a success with no data instead of requesting beyond the last known page.
      rankLiveData.postValue(Resource.success());
    } else {
      disposables.add(
              ApiFactory.createService(IntegralApi.class)
                      .getExpRankList(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid), perPageSize, 20)
                      .map(new Function<ApiResponse<RankPage>, RankPage>() {
                        @Override
                        public RankPage apply(ApiResponse<RankPage> apiResponse) {
                          // Unwraps the payload; the response code is not checked here.
                          return apiResponse.getData();
                        }
                      })
                      .compose(new IoMainTransformer())
                      .subscribe(new Consumer<RankPage>() {

                              @Override
                              public void accept(RankPage albumModel) {
                                  if (albumModel != null && albumModel.getRank_list() != null) {
                                      // Stores the server's total page count; for example, with
                                      // total_page 3 stored, isAfterLastLoaded compares later
                                      // requests against 3.
                                      lastLoadedPosition = albumModel.getRank_list().getTotal_page();
                                      rankLiveData.postValue(Resource.success(albumModel));
                                  } else {
                                      rankLiveData.postValue(Resource.success());
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) {
                                  ErrorLoggingViewModel.logError(throwable);
                                  // The message is empty, so error observers get no text for rank
                                  // load failures.
                                  rankLiveData.postValue(Resource.error(""));
                              }
                          }));
    }
  }
}
