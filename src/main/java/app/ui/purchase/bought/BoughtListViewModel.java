/*
 * Loads the user's purchased albums one page at a time and publishes each page through the albums
 * LiveData. A page request fetches the user's album orders and joins their album IDs into a
 * comma-separated string. It then obtains a user token and fetches the album details in one batch
 * call. Running out of pages, either because the inherited check says the page is past the last
 * one or because the server returns an empty page, is posted as success with no data rather than
 * as an error.
 */
package app.ui.purchase.bought;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.context.JsonUtils;
import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.PurchaseApi;
import app.history.data.AlbumOrderPage;
import app.homerank.RecommendEntranceViewModel;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 已购买列表
 */
public class BoughtListViewModel extends RecommendEntranceViewModel {

    /**
     * Holds success with a list, success with no data meaning there are no more pages, or error
     * with an empty message.
     */
    public MutableLiveData<Resource<List<AlbumInfo>>> albums = new MutableLiveData<>();

    public BoughtListViewModel(Application application) {
        super(application);
    }

    public void loadAlbums(final int page) {
        // When the inherited check reports the page is past the last one, success with no data is
        // posted without any network request.
        if (isAfterLastLoaded(page)) {
            albums.postValue(Resource.success());
            return;
        }
        // Pages are requested 20 at a time with "desc" ordering for the current user's uid.
        Disposable disposable = ApiFactory.createService(PurchaseApi.class)
                .getAlbumPurchasePage(page, 20, "desc", JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .map(new Function() {
                    @Override
                    public Object apply(Object albumOrderPage) throws NoMoreDataException {
                        AlbumOrderPage albumOrders = (AlbumOrderPage) albumOrderPage;
                        if (albumOrders == null || CommonUtils.isCollectionEmpty(albumOrders.getList())) {
                            throw new NoMoreDataException();
                        } else {
                            // Stores the server's total page count in the inherited
                            // lastLoadedPosition.
                            lastLoadedPosition = albumOrders.getTotal_page();
                            List<AlbumOrderPage.AlbumOrder> list = albumOrders.getList();
                            StringBuilder albumIds = new StringBuilder();
                            // A null order adds no ID, and whether a comma follows depends only on
                            // its position; for example, orders with album IDs 7 and 9 give "7,9".
                            for (int i = 0; i < list.size(); i++) {
                                AlbumOrderPage.AlbumOrder albumOrder = list.get(i);
                                if (albumOrder != null) {
                                    albumIds.append(albumOrder.getAlbum_id());
                                    if (i != list.size() - 1) albumIds.append(",");
                                }
                            }
                            return albumIds.toString();
                        }
                    }
                }).flatMap(new Function() {
                    @Override
                    public Object apply(Object albumIds) {
                        // The batch album request waits for the token, because QrCodeFunction
                        // passes that token to the album API.
                        return UserManager.getInstance().requestToken()
                                .flatMap(new QrCodeFunction(this, (String) albumIds));
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object albumInfos) {
                        List<AlbumInfo> list = (List<AlbumInfo>) albumInfos;
                        albums.postValue(Resource.success(list));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        Throwable e = (Throwable) throwable;
                        ErrorLoggingViewModel.logError(e);
                        // NoMoreDataException, thrown above for a null or empty page, is logged
                        // like any other error but is posted as success with no data.
                        if (e instanceof NoMoreDataException) {
                            albums.postValue(Resource.success());
                        } else {
                            albums.postValue(Resource.error(""));
                        }
                    }
                });
        disposables.add(disposable);
    }
}
