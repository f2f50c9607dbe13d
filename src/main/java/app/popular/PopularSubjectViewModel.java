/*
 * Requests pages of recommended albums for the current user and publishes them through albumsData.
 * loadAlbums builds the request from the user's age, gender and id. It maps each page to its album
 * list with VIP albums removed and records the total page count in lastLoadedPosition. An empty
 * page, or a page index that isAfterLastLoaded flags as past the end, is reported as a success
 * without data so the list observer can stop loading more; any other failure becomes an error
 * resource.
 */
package app.popular;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.AlbumInfoPage;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.HomeApi;
import app.rx.transform.IoMainTransformer;
import app.ui.recycler.ApplicationViewModel;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 该 ViewModel 负责的业务：请求推荐节目数据
 */
public class PopularSubjectViewModel extends ApplicationViewModel {

    /* 推荐节目数据 */
    public MutableLiveData<Resource<List<AlbumInfo>>> albumsData = new MutableLiveData<>();

    public PopularSubjectViewModel(Application application) {
        super(application);
    }

    /**
     * 获取推荐节目
     */
    public void loadAlbums(int pageIndex) {

        // isAfterLastLoaded is inherited from ApplicationViewModel. When it returns true, no
        // request is sent and an empty success is published at once.
        if (isAfterLastLoaded(pageIndex)) {
            albumsData.setValue(Resource.success());
            return;
        }

        // These are the values used when no user info is available: age 8, gender 0 and uid 0.
        int age = 8;
        int gender = 0;
        long uid = 0L;

        if (UserManager.getInstance().getUserInfo() != null) {
            age = UserManager.getInstance().getUserInfo().age;
            gender = UserManager.getInstance().getUserInfo().sex;

            // The uid stays 0 when user info exists but its id is null.
            Long uidContainer = UserManager.getInstance().getUidAsLong();
            if (uidContainer != null) {
                uid = uidContainer;
            }
        }

        // The page index is sent together with the age, gender and uid; the other arguments are
        // the same fixed values on every request.
        Disposable disposable = ApiFactory.createService(HomeApi.class)
                .getRecommendAlbumPage(age, 20, gender, pageIndex, 300, 300, uid)
                .map(new Function<AlbumInfoPage, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(AlbumInfoPage albumInfoPage) throws NoMoreDataException {
                        // A null page or an empty list is turned into NoMoreDataException, which
                        // the error consumer converts into an empty success instead of an error.
                        if (albumInfoPage == null || CommonUtils.isCollectionEmpty(albumInfoPage.getList())) {
                            throw new NoMoreDataException();
                        }
                        // The page's total_page is stored so that isAfterLastLoaded can reject
                        // later indexes past the end.
                        lastLoadedPosition = albumInfoPage.getTotal_page();
                        return albumInfoPage.getList();
                    }
                })
                .map(new Function<List<AlbumInfo>, List<AlbumInfo>>() {
                    @Override
                    public List<AlbumInfo> apply(List<AlbumInfo> albumInfoList) {
                        List<AlbumInfo> result = new ArrayList<>();
                        for (AlbumInfo albumInfo : albumInfoList) {
                            // Only albums whose is_vip flag is false are kept. A page of 10 albums
                            // with 3 VIP ones publishes 7, and a page that is entirely VIP
                            // publishes an empty list instead of ending paging.
                            if (!albumInfo.getIs_vip()) {
                                result.add(albumInfo);
                            }
                        }
                        return result;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // postValue can be called from any thread.
                        albumsData.postValue(Resource.loading());
                    }
                })
                .compose(new IoMainTransformer<List<AlbumInfo>>())
                .subscribe(new Consumer<List<AlbumInfo>>() {
                    @Override
                    public void accept(List<AlbumInfo> albumInfoList) {
                        albumsData.setValue(Resource.success(albumInfoList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Every failure is logged, including the NoMoreDataException that only
                        // marks the end of the list.
                        ErrorLoggingViewModel.logError(throwable);
                        if (throwable instanceof NoMoreDataException) {
                            albumsData.setValue(Resource.success());
                        } else {
                            albumsData.setValue(Resource.error(""));
                        }
                    }
                });
        disposables.add(disposable);
    }
}
