/*
 * Loads a poem quiz round for an album and a poem and publishes the result as a Resource on
 * detailLiveData2. relatedLiveData is filled separately by the Detail consumer classes.
 * loadPoemDetail() requests the round, unwraps the response data and subscribes with one success
 * handler and one error handler. The subscription is held in the inherited compositeDisposable.
 */
package app.poem.home;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.model.poemlevel.PoemMedalReward;
import app.model.poemlevel.PoemQuizSet;
import app.playback.UserManager;
import app.remote.service.PoetryApi;
import app.rx.transform.IoMainTransformer;
import veltarel.helper.VeltaRelHelper;

public class PoemDetailViewModel extends PoemLevelViewModel {

    public final androidx.lifecycle.MutableLiveData<Resource<PoemQuizSet>> detailLiveData2 = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Resource<PoemMedalReward>> relatedLiveData = new androidx.lifecycle.MutableLiveData<>();

    public PoemDetailViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // super.onCleared() runs first so the parent's work is kept, and any local TTS is stopped as well.
        VeltaRelHelper.getInstance().stopLocalTts();
    }

    public void loadPoemDetail(long id, long albumId) {
        // The request takes albumId before id, the reverse of this method's parameter order; the
        // user id is read from UserManager each time the method is called.
        io.reactivex.disposables.Disposable realObservable = ((PoetryApi) ApiFactory.createService(PoetryApi.class)).startPoetryRound("YOUR_POETRY_APP_KEY", albumId, id, UserManager.getInstance().getUidAsLong()).map(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object o) {
                return (PoemQuizSet) ((ApiResponse) o).getData();
            }
        }).compose(new IoMainTransformer()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                PoemQuizSet poemQuizSet = (PoemQuizSet) o;
                detailLiveData2.postValue(Resource.success(poemQuizSet));
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                // Only an ApiException carries a code: errorCode 7 is posted as
                // Resource.error("7"). Any other throwable gives an empty message, so observers
                // cannot tell those failures apart.
                if (throwable instanceof ApiException) {
                    int code = ((ApiException) throwable).getErrorCode();
                    detailLiveData2.postValue(Resource.error(String.valueOf(code)));
                } else {
                    detailLiveData2.postValue(Resource.error(""));
                }
            }
        });
        compositeDisposable.add(realObservable);
    }
}
