/*
 * Asks the history service for the dynasty list with the current user's id as a long and keeps
 * only the data of each response. The stream passes through IoMainTransformer, and its result goes
 * to dynastyLiveData as a success or an error Resource. The subscription is added to the inherited
 * compositeDisposable.
 */
package core.kids.main.history.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.ApiResponse;
import app.http.ApiFactory;
import app.model.challenge.ChapterProgress;
import app.playback.UserManager;
import app.remote.service.HistoryApi;
import app.rx.transform.IoMainTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Loads the dynasties with the signed-in user's chapter progress (none when logged out) into
 * dynastyLiveData.
 */
public class HistoryDynastyViewModel extends ErrorLoggingViewModel {

    public final MutableLiveData<Resource<List<ChapterProgress>>> dynastyLiveData = new MutableLiveData<>();

    public HistoryDynastyViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts a new request, so calls that overlap leave several in flight, and the one
     * that finishes last sets the value.
     */
    public void loadData() {
        Disposable disposable = ApiFactory.createService(HistoryApi.class)
                .getDynastyList(UserManager.getInstance().getUidAsLong())
                .map(new Function<ApiResponse<List<ChapterProgress>>, List<ChapterProgress>>() {
                    @Override
                    public List<ChapterProgress> apply(ApiResponse<List<ChapterProgress>> response) {
                        // In RxJava 2, a null returned from map ends the stream with a
                        // NullPointerException, so a response without data reaches the error
                        // consumer below.
                        return response.getData();
                    }
                })
                .compose(new IoMainTransformer<List<ChapterProgress>>())
                .subscribe(new Consumer<List<ChapterProgress>>() {
                    @Override
                    public void accept(List<ChapterProgress> dynasties) {
                        // postValue may be called from any thread. If several values are posted
                        // before the main thread runs, observers get only the latest one.
                        dynastyLiveData.postValue(Resource.success(dynasties));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // Observers see only that the load failed; the throwable's details go to
                        // the log above.
                        dynastyLiveData.postValue(Resource.<List<ChapterProgress>>error(""));
                    }
                });
        compositeDisposable.add(disposable);
    }
}
