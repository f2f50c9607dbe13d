/*
 * Adds two album checks to the exchange view model for the play screen to call. checkPurchase asks
 * the server whether the current user's baby has subscribed to the album, passing the token
 * through FavouriteCheckMapper and SubscribeStatusMapper into the owned PurchaseViewModel's
 * subscribeState. A logged-out user gets false at once. checkLimitFree fetches the album's
 * purchase permissions and posts to purchaseState. The owned PurchaseViewModel is created here and
 * cleared along with this one.
 */
package app.album.play;

import android.app.Application;
import android.text.TextUtils;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.JsonUtils;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.DownloadPermission;
import app.http.ApiFactory;
import app.integral.exchange.ExchangeViewModel;
import app.playback.UserManager;
import app.remote.service.PurchaseApi;
import app.rx.RxUtils;
import app.rx.transform.IoMainTransformer;
import app.util.CommonUtils;

import java.util.List;

public class AlbumPlayViewModel extends ExchangeViewModel {
    /**
     * Posts true only when the first permission returned is granted and not limit free; an empty
     * list or an error posts nothing.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> purchaseState = new androidx.lifecycle.MutableLiveData<>();
    public PurchaseViewModel repository;

    public AlbumPlayViewModel(Application application) {
        super(application);
        repository = new PurchaseViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Clears the owned PurchaseViewModel as well, since checkPurchase adds its subscriptions
        // to that model's disposables.
        repository.onCleared();
    }

    public void checkPurchase(AlbumInfo info) {
        if (!UserManager.getInstance().isLoggedIn()) {
            // No request when logged out: subscribeState reports not subscribed straight away.
            repository.subscribeState.postValue(Resource.success(Boolean.FALSE));
        } else {
            // A subscribe_status of 1 becomes true; any failure ends in an error resource with an
            // empty message, through CollectErrorConsumer.
            io.reactivex.disposables.Disposable disposable = RxUtils.schedule(UserManager.getInstance().requestToken()
                    .flatMap(new FavouriteCheckMapper(repository, info)).map(new SubscribeStatusMapper(repository)))
                    .subscribe(new BoughtStateConsumer(repository), new CollectErrorConsumer(repository));
            repository.disposables.add(disposable);
        }
    }

    public void checkLimitFree(AlbumInfo info) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Without a user id there is nothing to query, so purchaseState keeps its last value.
        if (userInfo == null || TextUtils.isEmpty(userInfo.uid)) {
            return;
        }

        io.reactivex.disposables.Disposable disposable = ApiFactory.createService(PurchaseApi.class).getPurchaseStatusByAlbum(String.valueOf(info.getAlbum_id()), userInfo.token, JsonUtils.parseLong(userInfo.uid)).compose(new IoMainTransformer()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object downloadPermissions) {
                List<DownloadPermission> permissions = (List<DownloadPermission>) downloadPermissions;
                if (!CommonUtils.isCollectionEmpty(permissions)) {
                    DownloadPermission permission = permissions.get(0);
                    // Example: value true with is_limit_free false posts true, while a limit-free
                    // grant posts false.
                    purchaseState.postValue(permission.isValue() && !permission.is_limit_free());
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object throwable) {
                ErrorLoggingViewModel.logError((Throwable) throwable);
            }
        });
        disposables.add(disposable);
    }
}
