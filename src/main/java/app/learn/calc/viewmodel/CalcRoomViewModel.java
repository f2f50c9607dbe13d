/*
 * Sends a finished or abandoned round to the quick-calculate endRound endpoint and publishes the
 * outcome on endData. The request is composed with IoMainTransformer, and its subscription is
 * added to compositeDisposable with the model's other subscriptions. Callers that pass isExit as
 * true get nothing on endData, so CalcRoomResultObserver only reacts to rounds that ended
 * normally.
 */
package app.learn.calc.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.QuickCalculateApi;
import app.rx.transform.IoMainTransformer;

public class CalcRoomViewModel extends ErrorLoggingViewModel {
    /**
     * Holds the round-end result. It is written with postValue, so it can be set from a callback
     * on any thread.
     */
    public final MutableLiveData<Resource<LearnRoundData.EndData>> endData = new MutableLiveData<>();

    public CalcRoomViewModel(Application application) {
        super(application);
    }

    /**
     * The user id is not a parameter; it is read from UserManager when the request is built.
     */
    public void submitAnswers(long elapsedSeconds,
                              int wrongCount,
                              int rightCount,
                              String roundId,
                              long levelId,
                              final boolean isExit
    ) {
        final io.reactivex.disposables.Disposable disposable = ApiFactory.createService(QuickCalculateApi.class)
                .endRound(
                        elapsedSeconds,
                        wrongCount,
                        rightCount,
                        roundId,
                        levelId,
                        UserManager.getInstance().getUid())
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse<LearnRoundData.EndData>>() {
                    @Override
                    public void accept(ApiResponse<LearnRoundData.EndData> response) {
                        // With isExit true the response is dropped. The exit path finishes the
                        // activity right after calling, so nothing should open the round-end view.
                        if (!isExit) {
                            // A null response or null data is posted as an error with an empty
                            // message. The observer shows this as the generic toast and keeps the
                            // page open.
                            if (response == null || response.getData() == null) {
                                endData.postValue(Resource.error(""));
                            } else {
                                endData.postValue(Resource.success(response.getData()));
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable is logged even on exit, though nothing is posted then.
                        ErrorLoggingViewModel.logError(throwable);
                        if (!isExit) {
                            // Only an ApiException's message is forwarded. A non-empty message
                            // makes the observer toast it and finish the activity; other failures
                            // post an empty message.
                            if (throwable instanceof ApiException) {
                                endData.postValue(Resource.error(throwable.getMessage()));
                            } else {
                                endData.postValue(Resource.error(""));
                            }
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }
}
