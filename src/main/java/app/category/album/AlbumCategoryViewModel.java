/*
 * Loads one page of albums for a category key and reports each request's progress and outcome
 * through the albums LiveData. Keys with the content_category_ prefix go to one endpoint, whose
 * page is converted by AlbumMapper; the loading, success and error consumers then post the states.
 * Any other key first requests a token and then calls a second endpoint, with inline steps that do
 * the same work and also drop VIP albums. Both mapping steps store a page total in the inherited
 * lastLoadedPosition, and each call first asks isAfterLastLoaded about the requested page.
 */
package app.category.album;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.ui.recycler.ApplicationViewModel;
import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.HomeApi;
import app.history.data.AlbumInfoPage;
import app.playback.UserManager;
import app.util.CommonUtils;

import d.b.a.a.a_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumCategoryViewModel extends ApplicationViewModel {

    /**
     * Carries loading, success with a list, success without data when no more albums are
     * available, or an error with an empty message.
     */
    public MutableLiveData<Resource<List<AlbumInfo>>> albums = new MutableLiveData<>();

    public AlbumCategoryViewModel(Application application) {
        super(application);
    }

    /**
     * page is the page index sent to either endpoint; every started request is added to the
     * inherited disposables.
     */
    public void loadAlbums(String key, int page) {
        if (key.startsWith("content_category_")) {
            // When isAfterLastLoaded reports the page as past the end, an empty success is posted
            // and no request is made, the same signal the error step gives for
            // NoMoreDataException.
            if (isAfterLastLoaded(page)) {
                albums.postValue(Resource.success());
            } else {
                // Example: key content_category_12 becomes categoryId 12.
                String categoryId = key.replace("content_category_", "");
                // The mapper sets lastLoadedPosition and converts the items, and doOnSubscribe
                // posts loading before the request runs.
                Disposable disposable = a_2.m(ApiFactory.createService
                        (HomeApi.class).getCategoryAlbumList(categoryId, true,
                        page, 20, 300, 300).map
                        (new AlbumMapper(this))
                        .doOnSubscribe(new AlbumLoadingConsumer(this)))
                        .subscribe(new AlbumSuccessConsumer(this), new AlbumErrorConsumer(this));
                disposables.add(disposable);
            }

        } else {
            if (isAfterLastLoaded(page)) {
                albums.postValue(Resource.success());
            } else {
                // The album call is chained after the token request, but the token value itself is
                // not passed to it.
                Disposable disposable = a_2.m(UserManager.getInstance().requestToken()
                        .flatMap(new Function() {
                            @Override
                            public Object apply(Object token) {
                                // Here the whole key is parsed as the numeric category id, because
                                // it has no prefix to strip.
                                return ApiFactory.createService(HomeApi.class).getXxmCategoryAlbums(JsonUtils.parseInt
                                        (key), "0,1,2", page, 300, 300, 20);
                            }
                        }).map(new Function<AlbumInfoPage, List<AlbumInfo>>() {
                            @Override
                            public List<AlbumInfo> apply(AlbumInfoPage albumInfoPage) throws
                                    NoMoreDataException {
                                // A null page or an empty list ends paging by throwing; the error
                                // step below turns this into an empty success, not an error.
                                if (albumInfoPage == null || CommonUtils.isCollectionEmpty(albumInfoPage.getList())) {
                                    throw new NoMoreDataException();
                                }

                                // The server's total_page is stored directly here, whereas
                                // AlbumMapper derives the page count from total_count.
                                lastLoadedPosition = albumInfoPage.getTotal_page();
                                return albumInfoPage.getList();
                            }
                        }).map(new Function<List<AlbumInfo>, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(List<AlbumInfo> list) {
                        // Drops albums flagged VIP. This runs after the empty check, so a page of
                        // only VIP albums posts success with an empty list.
                        ArrayList<AlbumInfo> ret = new ArrayList<>();
                        for (AlbumInfo albumInfo : list) {
                            if (!albumInfo.getIs_vip()) {
                                ret.add(albumInfo);
                            }
                        }

                        return ret;
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        albums.postValue(Resource.loading());
                    }
                })).subscribe(new Consumer<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> data) {
                        albums.postValue(Resource.success(data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        if (throwable instanceof NoMoreDataException) {
                            albums.postValue(Resource.success());
                        } else {
                            // Any failure other than NoMoreDataException becomes an error with an
                            // empty message.
                            albums.postValue(Resource.error(""));
                        }
                    }
                });
                disposables.add(disposable);
            }
        }
    }

}
