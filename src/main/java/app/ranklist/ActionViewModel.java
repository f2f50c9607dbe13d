/*
 * Sends a like from one user to another through UserApi.giveHimLike and reports the outcome to
 * observers of resultLiveData as a Resource. The request runs through IoMainTransformer, and its
 * subscription is added to the inherited disposables collection.
 */
package app.ranklist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;

import io.reactivex.functions.Consumer;

public class ActionViewModel extends ApplicationViewModel {

  /**
   * Receives a success carrying the response code, or an error carrying the ApiException message;
   * any other Throwable gives an error with an empty message.
   */
  public MutableLiveData<Resource<Integer>> resultLiveData = new MutableLiveData<>();

    public ActionViewModel(Application application) {
        super(application);
    }

  /**
   * The arguments go to giveHimLike in this order: nowUid first, then userUid.
   */
  public void submitAction(final long nowUid, long userUid) {
    disposables.add(
            ApiFactory.createService(UserApi.class)
                    .giveHimLike(nowUid, userUid)
                    .compose(new IoMainTransformer())
                    .subscribe(new Consumer<ApiResponse>() {
                      @Override
                      public void accept(ApiResponse apiResponse) {
                                  // A response counts as success whatever its code, so observers
                                  // must read the code to tell an accepted like from a refused
                                  // one.
                                  resultLiveData.postValue(Resource.success(apiResponse.getCode()));
                              }
                    }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) {
                                  ErrorLoggingViewModel.logError(throwable);
                                  // Stays empty unless the failure is an ApiException, so network
                                  // or parsing failures post an error with no text.
                                  String message = "";
                                  if (throwable instanceof ApiException) {
                                      message = ((ApiException) throwable).getErrorMsg();
                                  }
                                  resultLiveData.postValue(Resource.error(message));
                              }
                    }));
    }
}
