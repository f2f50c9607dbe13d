/*
 * Loads subscription pages by first requesting a token and then the album list for the current
 * baby, posting each outcome to albums as a Resource. toggleResult carries the reminder-clearing
 * outcome posted by ToggleSuccessConsumer and ToggleErrorConsumer.
 */
package app.subscribe;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.JsonUtils;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.AlbumPage;
import app.homerank.RecommendEntranceViewModel;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.rx.transform.IoMainTransformer;

import java.util.List;

/**
 * 我的订阅：the subscribed albums of the baby, 20 a page, and the result of clearing an album's
 * update reminder.
 */
public class SubscribeViewModel extends RecommendEntranceViewModel {

    public MutableLiveData<Resource<List<AlbumInfo>>> albums = new MutableLiveData<>();
    public MutableLiveData<Resource<Boolean>> toggleResult = new MutableLiveData<>();

    public SubscribeViewModel(Application application) {
        super(application);
    }

    /**
     * A page past the last one the server reported gives an empty success without a request.
     */
    public void loadAlbums(final int page) {
        if (isAfterLastLoaded(page)) {
            albums.postValue(Resource.success());
            return;
        }
        // The baby id is parsed to a long from the user info at request time. The page size is 20,
        // and the other numeric arguments are passed as fixed values. The subscription goes into
        // the inherited disposables.
        disposables.add(UserManager.getInstance().requestToken()
                .flatMap(token -> ApiFactory.createService(AlbumApi.class).getAlbumsWithRemind(token,
                        JsonUtils.parseLong(UserManager.getInstance().getUserInfo().babyId), page, 20, 300, 300))
                .compose(new IoMainTransformer<AlbumPage>())
                .subscribe(albumPage -> {
                    // The reported total page count is stored in the inherited lastLoadedPosition
                    // before the page is posted.
                    lastLoadedPosition = albumPage.getTotal_page();
                    albums.postValue(Resource.success(albumPage.getList()));
                }, throwable -> {
                    ErrorLoggingViewModel.logError(throwable);
                    // Failures are logged and reported with an empty message. postValue delivers
                    // on the main thread and keeps only the latest value if several arrive before
                    // delivery.
                    albums.postValue(Resource.error(""));
                }));
    }
}
