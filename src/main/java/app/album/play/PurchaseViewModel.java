/*
 * Holds the track-list and subscription LiveData that the play screen's consumers post to, plus
 * static builders for the request chains that decide whether a track may be played.
 * buildPurchaseFlow waits for a token, picks a chain by pay type code, logs any error and applies
 * IoMainTransformer. The chains combine a login check, isItemPurchased's per-album permission
 * lookup and fetchBoughtStatus's play-info request. checkBought and checkVip throw when nobody is
 * logged in, and the flatMap that calls them turns that throw into an error of the returned
 * Single.
 */
package app.album.play;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.BoughtNoLoginException;
import com.miroria.wearkid.core.exception.DualNotLoginException;
import com.miroria.wearkid.core.exception.VipNotLoginException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.TrackPlayInfo;
import app.context.JsonUtils;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.DownloadPermission;
import app.history.data.TrackItem;
import app.http.ApiFactory;
import app.model.named.NamedId;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.remote.service.PurchaseApi;
import app.rx.transform.IoMainTransformer;

import java.util.Iterator;
import java.util.List;

public class PurchaseViewModel extends ErrorLoggingViewModel {
    /**
     * Written with postValue, so the consumers that feed it may run on any thread.
     */
    public androidx.lifecycle.MutableLiveData<Resource<List<TrackItem>>> tracks = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Fed by the subscription, collect, unlike and unsubscribe consumers; when a message is
     * present, it is the tip text to show.
     */
    public androidx.lifecycle.MutableLiveData<Resource<Boolean>> subscribeState = new androidx.lifecycle.MutableLiveData<>();
    public final Application context;

    public PurchaseViewModel(Application application) {
        super(application);
        context = application;
    }

    /**
     * The login check runs when this method is called, before any Single exists, so a logged-out
     * user gets BoughtNoLoginException thrown rather than emitted.
     */
    public static io.reactivex.SingleSource checkBought(boolean checkRequired, String albumId, String trackId) throws BoughtNoLoginException {
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new BoughtNoLoginException();
        }
        // BoughtCheckFlow reads checkRequired: false passes straight through and true requires the
        // item to be bought. Either way, PurchaseStatusMapper then fetches play info.
        return io.reactivex.Single.just(checkRequired).flatMap(new BoughtCheckFlow(albumId, trackId)).flatMap(new PurchaseStatusMapper(albumId, trackId));
    }

    public static io.reactivex.Single fetchBoughtStatus(String albumId, String trackId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The track id goes first and the album id last, both parsed from strings; the token comes
        // from the user stored when this is called.
        return ApiFactory.createService(AlbumApi.class).getPlayInfo(JsonUtils.parseLong(trackId), 1, userInfo.token, "android", JsonUtils.parseLong(albumId))
                .map(new PlayUrlBuilder());
    }

    public static io.reactivex.Single checkVip(boolean checkRequired, String albumId, String trackId) throws VipNotLoginException {
        if (!UserManager.getInstance().isLoggedIn()) {
            // Thrown at call time, as in checkBought, not emitted through the Single.
            throw new VipNotLoginException();
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The user is captured now and handed to AlbumLoadChain together with the album and track
        // ids.
        return io.reactivex.Single.just(checkRequired).flatMap(new AlbumLoadChain(userInfo, albumId, trackId)).flatMap(new VipStatusMapper(albumId, trackId));
    }

    public static io.reactivex.Single<Boolean> isItemPurchased(String albumId, String trackId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // userInfo is read once here, and its token and uid go into the request that runs after
        // requestToken succeeds.
        return UserManager.getInstance().requestToken().flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object token) {
                PurchaseApi api = ApiFactory.createService(PurchaseApi.class);
                return api.getPurchaseStatusByTrack(albumId, userInfo.token, JsonUtils.parseLong(userInfo.uid), JsonUtils.parseLong(trackId));
            }
        }).map(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object permissions) {
                // the permission whose key is the album id decides
                Iterator iterator = ((List) permissions).iterator();
                while (iterator.hasNext()) {
                    DownloadPermission permission = (DownloadPermission) iterator.next();
                    // The key is compared as a string, so album id "42" matches key 42. The first
                    // match decides; no match, or an empty list, gives false.
                    if (albumId.equals(String.valueOf(permission.getKey()))) {
                        return permission.isValue();
                    }
                }
                return false;
            }
        });
    }

    public static io.reactivex.Single<NamedId> buildPurchaseFlow(int payType, String albumId, String trackId) {
        io.reactivex.Single source = UserManager.getInstance().requestToken().flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object token) throws BoughtNoLoginException, DualNotLoginException, VipNotLoginException {
                // each pay type code has its own request chain
                io.reactivex.SingleSource result;
                if (payType == 209714) {
                    String userToken = UserManager.getInstance().getUserInfo().token;
                    result = ApiFactory.createService(AlbumApi.class)
                            .getSimplePlayInfo(userToken, JsonUtils.parseLong(albumId), JsonUtils.parseLong(trackId), 1, "android").flatMap(new PaidPlayMapper(albumId, trackId));
                } else if (payType == 209715) {
                    result = fetchBoughtStatus(albumId, trackId);
                } else if (payType == 209716) {
                    result = checkVip(true, albumId, trackId);
                } else if (payType == 209720) {
                    // This branch checks login itself before building its chain, and the throw
                    // becomes an error of the outer Single.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        throw new DualNotLoginException();
                    }
                    // A false purchase answer fails with DualNotBoughtException before any play
                    // info is fetched.
                    result = isItemPurchased(albumId, trackId).map(new DualPurchaseVerifier()).flatMap(new DualPurchaseStatusMapper(albumId, trackId));
                } else if (payType == 209718) {
                    result = checkVip(false, albumId, trackId);
                } else if (payType == 209717) {
                    result = checkBought(true, albumId, trackId);
                } else if (payType == 209719) {
                    result = checkBought(false, albumId, trackId);
                } else {
                    // An unrecognised code yields an error Single with an empty message rather
                    // than a throw.
                    result = io.reactivex.Single.error(new Exception(""));
                }
                return result;
            }
        });
        // errors are logged, then passed on
        io.reactivex.functions.Consumer onError = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object throwable) {
                logError((Throwable) throwable);
            }
        };
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(onError, "onError is null");
        // The transformer wraps the whole chain, including the token request and the logging step.
        return new io.reactivex.internal.operators.single.SingleDoOnError<>(source, onError).compose(new IoMainTransformer());
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
