package app.category.album;

import android.app.Application;

import b.q.o;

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

import e.a.t.b_2;
import e.a.v.e_2;
import e.a.v.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of albums for a category key and posts loading, success or error to albums.
 */
public class AlbumCategoryViewModel extends ApplicationViewModel {

    public o<Resource<List<AlbumInfo>>> albums = new o<>();

    public AlbumCategoryViewModel(Application application) {
        super(application);
    }

    /**
     * Keys starting with content_category_ use the content category endpoint; any other key must
     * parse as an int category id.
     */
    public void loadAlbums(String key, int page) {
        if (key.startsWith("content_category_")) {
            // A page past the last known one posts a success without data and makes no request.
            if (isAfterLastLoaded(page)) {
                albums.i(Resource.success());
            } else {
                // replace strips every occurrence of the prefix, not only the leading one.
                String categoryId = key.replace("content_category_", "");
                b_2 disposable = a_2.m(ApiFactory.createService
                        (HomeApi.class).getContentCategoryAlbums(categoryId, true,
                        page, 20, 300, 300).i
                        (new AlbumMapper(this))
                        .d(new AlbumLoadingConsumer(this)))
                        .l(new AlbumSuccessConsumer(this), new AlbumErrorConsumer(this));
                // Each page request is added to disposables alongside earlier ones.
                disposables.c(disposable);
            }

        } else {
            if (isAfterLastLoaded(page)) {
                albums.i(Resource.success());
            } else {
                // A token is requested first, and the album call runs only after it; the token
                // value itself is not passed on.
                b_2 disposable = a_2.m(UserManager.getInstance().requestToken()
                        .f(new f_2() {
                            @Override
                            public Object apply(Object token) {
                                return ApiFactory.createService(HomeApi.class).getCategoryAlbums(JsonUtils.parseInt
                                        (key), "0,1,2", page, 300, 300, 20);
                            }
                        }).i(new f_2<AlbumInfoPage, List<AlbumInfo>>() {
                            @Override
                            public List<AlbumInfo> apply(AlbumInfoPage albumInfoPage) throws
                                    NoMoreDataException {
                                // A null or empty list raises NoMoreDataException, which becomes a
                                // success without data below.
                                if (albumInfoPage == null || CommonUtils.isEmpty(albumInfoPage.getList())) {
                                    throw new NoMoreDataException();
                                }

                                // This path takes total_page from the server directly, while
                                // AlbumMapper derives it from total_count.
                                lastLoadedPosition = albumInfoPage.getTotal_page();
                                return albumInfoPage.getList();
                            }
                        }).i(new f_2<List<AlbumInfo>, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(List<AlbumInfo> list) {
                        // VIP albums are dropped after paging, so a page can come back shorter
                        // than requested or empty while still counting as loaded.
                        ArrayList<AlbumInfo> ret = new ArrayList<>();
                        for (AlbumInfo albumInfo : list) {
                            if (!albumInfo.getIs_vip()) {
                                ret.add(albumInfo);
                            }
                        }

                        return ret;
                    }
                }).d(new e_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        albums.i(Resource.loading());
                    }
                })).l(new e_2<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> data) {
                        albums.i(Resource.success(data));
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ErrorLoggingViewModel.logError(throwable);
                        // NoMoreDataException means end of list and posts a success without data;
                        // any other error posts an error with an empty message.
                        if (throwable instanceof NoMoreDataException) {
                            albums.i(Resource.success());
                        } else {
                            albums.i(Resource.error(""));
                        }
                    }
                });
                disposables.c(disposable);
            }
        }
    }

}
