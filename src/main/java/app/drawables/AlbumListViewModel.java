/*
 * Holds the LiveData of the voice search screens. loadAlbumTracks first gets a token, then runs
 * the album search with it and posts the page's album list, or an error, to albumsLiveData.
 */
package app.drawables;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.JsonUtils;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.AlbumListPage;
import app.history.data.AlbumListResponse;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.SearchApi;
import app.rx.transform.IoMainTransformer;

import java.util.List;

/**
 * Voice search result: the albums found for the query, page by page, the recommended albums shown
 * when nothing is found, and the tracks of a recommended album that is tapped.
 */
public class AlbumListViewModel extends ErrorLoggingViewModel {
    public MutableLiveData<Resource<List<AlbumInfo>>> albumsLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<AlbumListResponse.AlbumEntityResult.AlbumEntity2>> albumDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<List<AlbumInfo>>> trackListLiveData = new MutableLiveData<>();

    public AlbumListViewModel(Application application) {
        super(application);
    }

    /**
     * Asks for 20 albums per page; page is passed through unchanged, and the user's babyId string
     * is parsed to a long with JsonUtils.parseLong.
     */
    public void loadAlbumTracks(String query, int page) {
        disposables.add(UserManager.getInstance().requestToken()
                .flatMap(token -> ApiFactory.createService(SearchApi.class).searchAlbums(token, query, page, 20,
                        JsonUtils.parseLong(UserManager.getInstance().getUserInfo().babyId), 300, 300))
                .compose(new IoMainTransformer<AlbumListPage>())
                .subscribe(albumPage -> albumsLiveData.postValue(Resource.success(albumPage.getList())), throwable -> {
                    // The error is logged and posted with an empty message, so observers only
                    // learn that the load failed.
                    ErrorLoggingViewModel.logError(throwable);
                    albumsLiveData.postValue(Resource.error(""));
                }));
    }
}
