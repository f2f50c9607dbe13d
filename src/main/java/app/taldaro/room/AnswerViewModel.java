/*
 * Starts and ends an answer round over the standalone answer API and publishes each result as a
 * Resource. fetchAnswer calls startRound and posts an AnswerBean to answerResult.
 * fetchSpecialAnswer calls endRound and posts a ScoreInfo to fetchResult. Both read the current
 * user's uid, unwrap ApiResponse.getData, log failures through logError and register their
 * subscription with DisposableUtils. Clearing the view model also stops local text-to-speech
 * playback.
 */
package app.taldaro.room;

import android.app.Application;

import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.ranking.model.ScoreInfo;
import app.remote.service.StandaloneAnswerApi;
import app.rx.transform.IoMainTransformer;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import veltarel.helper.VeltaRelHelper;

/**
 * 答题
 */
public class AnswerViewModel extends QuestionViewModel {

    /**
     * Result of fetchAnswer. On failure the message is the ApiException error code as text, or
     * empty for any other error.
     */
    public androidx.lifecycle.MutableLiveData<Resource<AnswerBean>> answerResult = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Result of fetchSpecialAnswer; calls made with isSelectInfo true leave it untouched.
     */
    public androidx.lifecycle.MutableLiveData<Resource<ScoreInfo>> fetchResult = new androidx.lifecycle.MutableLiveData<>();

    public AnswerViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        // Parent cleanup runs first, then local TTS is stopped along with the view model.
        super.onCleared();
        VeltaRelHelper.getInstance().stopLocalTts();
    }

    /**
     * isSelectInfo 为 true 时只发请求，不回传结果
     */
    public void fetchSpecialAnswer(long roundId, final String openTime, final boolean hierarchy, String requestReward, final boolean isSelectInfo) {
        // getUserInfo must return a user here, since its uid is read without a null check.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        io.reactivex.disposables.Disposable disposable = ApiFactory.createService(StandaloneAnswerApi.class)
                .endRound(userInfo.uid, roundId, openTime, hierarchy, requestReward)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object response) {
                        // Unwraps the response envelope; the cast assumes the endRound payload is
                        // a ScoreInfo.
                        return (ScoreInfo) ((ApiResponse) response).getData();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object object) {
                        ScoreInfo resp = (ScoreInfo) object;
                        // With isSelectInfo true the round is still ended on the server, but
                        // observers of fetchResult are not notified.
                        if (!isSelectInfo) {
                            fetchResult.postValue(Resource.success(resp));
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object object) {
                        // The error is logged even when isSelectInfo suppresses the error post.
                        logError((Throwable) object);
                        if (!isSelectInfo) {
                            fetchResult.postValue(Resource.error(""));
                        }
                    }
                });
        // The subscription is registered with DisposableUtils rather than kept in this view model.
        DisposableUtils.addDisposable(disposable
        );
    }

    /**
     * 开始回答
     */
    public void fetchAnswer(long roundId, final String openTime) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        io.reactivex.disposables.Disposable disposable = ApiFactory.createService(StandaloneAnswerApi.class)
                .startRound(userInfo.uid, roundId, openTime)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object apiResponse) {
                        return (AnswerBean) ((ApiResponse) apiResponse).getData();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object object) {
                        AnswerBean answerBean = (AnswerBean) object;
                        answerResult.postValue(Resource.success(answerBean));
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object object) {
                        Throwable throwable = (Throwable) object;
                        logError(throwable);
                        // Example: an ApiException carrying code 1003 posts
                        // Resource.error("1003"), so observers can branch on the code. Any other
                        // failure posts an empty message.
                        if (throwable instanceof ApiException) {
                            int errorCode = ((ApiException) throwable).getErrorCode();
                            answerResult.postValue(Resource.error(String.valueOf(errorCode)));
                        } else {
                            answerResult.postValue(Resource.error(""));
                        }
                    }
                });
        DisposableUtils.addDisposable(disposable
        );
    }
}
