/*
 * Starts a practice round for a chapter and publishes the outcome on roundResultLiveData. It also
 * holds playResultLiveData and a per-track play-url cache that the play consumers fill. loadRound
 * asks the server to start a round, rejects a missing or empty question list, and on success posts
 * the challenge paired with its chapter. On failure it posts an error with a message for the user.
 * The url cache is emptied when the view model is cleared.
 */
package app.history.chapter;

import android.app.Application;
import android.util.LongSparseArray;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import d.e.a.b.d0.d_2;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;
import app.history.model.HistoryItemReversePair;
import app.history.model.PlaybackRecord;
import app.http.ApiFactory;
import app.remote.service.HistoryApi;
import app.history.data.AlbumTrackStatus;
import app.history.data.ApiResponse;
import app.model.challenge.ChallengeResult;
import app.playback.UserManager;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Practice view model.
 */
public class PracticeViewModel extends ApplicationViewModel {

    public Disposable requestDisposable;
    public Disposable playDisposable;
    /**
     * Maps a track id to its last resolved play url. PlayUrlConsumer writes it.
     */
    public final LongSparseArray<String> playUrlCache = new LongSparseArray<>();

    public PracticeViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        playUrlCache.clear();
    }

    /**
     * Play outcome for a chapter. Failures are also posted as success resources, with a failure
     * code in the PlaybackRecord.
     */
    public final MutableLiveData<Resource<PlaybackRecord>> playResultLiveData = new MutableLiveData<>();

    public final MutableLiveData<Resource<HistoryItemReversePair>> roundResultLiveData = new MutableLiveData<>();

    public void loadRound(final long dynastyId, final AlbumTrackStatus chapter) {
        d_2.j(requestDisposable);
        // The new subscription is kept in requestDisposable and is also added to the inherited
        // disposables.
        requestDisposable = ApiFactory.createService(HistoryApi.class)
                .startRound(chapter.getId(), dynastyId, UserManager.getInstance().getUidAsLong())
                .map(new Function<ApiResponse<ChallengeResult>, HistoryItemReversePair>() {
                    @Override
                    public HistoryItemReversePair apply(ApiResponse<ChallengeResult> histRespApiResponse) throws Exception {
                        // Throwing here sends an empty round down the error path below. There it
                        // gets the generic retry message, because IllegalArgumentException is not
                        // an ApiException.
                        if (histRespApiResponse.getData() == null || CommonUtils.isCollectionEmpty(histRespApiResponse.getData().getQuestionList())) {
                            throw new IllegalArgumentException("get history round start is null or empty");
                        }
                        return new HistoryItemReversePair(histRespApiResponse.getData(), chapter);
                    }
                })
                .compose(new IoMainTransformer<HistoryItemReversePair>())
                .subscribe(new Consumer<HistoryItemReversePair>() {
                    @Override
                    public void accept(HistoryItemReversePair pair) throws Exception {
                        // The points-used amount is sent only for a chapter that is not completed
                        // yet.
                        if (!chapter.isCompleted()) {
                            CommonUtils.sendNoteNumberReduce(pair.listener.getUsedIntegral());
                        }
                        roundResultLiveData.postValue(Resource.success(pair));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorLoggingViewModel.logError(throwable);
                        String msg = "获取题目失败，请重试";
                        if (throwable instanceof ApiException) {
                            ApiException exception = (ApiException) throwable;
                            int errorCode = exception.getErrorCode();
                            // Only error codes 40001 and 40002 show the server's own message. Any
                            // other failure shows the fixed retry text.
                            msg = (errorCode == 40001 || errorCode == 40002) ? exception.getErrorMsg()
                                    : "获取题目失败，请重试";
                        }
                        roundResultLiveData.postValue(Resource.<HistoryItemReversePair>error(msg));
                    }
                });
        disposables.add(requestDisposable);
    }

}
