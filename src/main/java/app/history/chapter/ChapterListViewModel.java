/*
 * Loads the chapter list of one dynasty for the current user and publishes it as a Resource on
 * chaptersLiveData, next to chapterTrackLiveData, which the free-play consumers fill. The response
 * is unwrapped from its ApiResponse and switched by IoMainTransformer. Its subscription goes into
 * the inherited disposables. Round loading and play-url caching come from PracticeViewModel.
 */
package app.history.chapter;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.history.model.HistoryItemPair;
import app.http.ApiFactory;
import app.remote.service.HistoryApi;
import app.history.data.AlbumTrackStatus;
import app.history.data.ApiResponse;
import app.playback.UserManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * ViewModel for history chapter list.
 */
public class ChapterListViewModel extends PracticeViewModel {

    public Disposable loadDisposable;
    /** The free-play check that precedes a practice round. */
    public Disposable practiceDisposable;

    /**
     * Latest chapter list result, either a success with the list or an error. Only loadChapters
     * sets it.
     */
    public final MutableLiveData<Resource<List<AlbumTrackStatus>>> chaptersLiveData = new MutableLiveData<>();
    /**
     * Latest chapter paired with its free-play info, written by ChapterListSuccessConsumer and
     * ChapterListErrorConsumer.
     */
    public final MutableLiveData<Resource<HistoryItemPair>> chapterTrackLiveData = new MutableLiveData<>();

    public ChapterListViewModel(Application application) {
        super(application);
    }

    /**
     * Each call starts a new request and does not cancel an earlier one. Every subscription is
     * added to disposables.
     */
    public void loadChapters(final long dynastyId) {
        Disposable disposable = ApiFactory.createService(HistoryApi.class)
                .getChapterList(dynastyId, UserManager.getInstance().getUidAsLong())
                .map(new Function<ApiResponse<List<AlbumTrackStatus>>, List<AlbumTrackStatus>>() {
                    @Override
                    public List<AlbumTrackStatus> apply(ApiResponse<List<AlbumTrackStatus>> listApiResponse) throws Exception {
                        // Only the payload is kept. A null payload makes RxJava signal an error,
                        // which reaches the error consumer below.
                        return listApiResponse.getData();
                    }
                })
                .compose(new IoMainTransformer<List<AlbumTrackStatus>>())
                .subscribe(new Consumer<List<AlbumTrackStatus>>() {
                    @Override
                    public void accept(List<AlbumTrackStatus> albumTrackStatuses) throws Exception {
                        chaptersLiveData.postValue(Resource.success(albumTrackStatuses));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorLoggingViewModel.logError(throwable);

                        // Failures are logged and reported as an error resource with an empty
                        // message, so observers see an error and not a stale list.
                        chaptersLiveData.postValue(Resource.<List<AlbumTrackStatus>>error(""));
                    }
                });
        disposables.add(disposable);
    }
}
