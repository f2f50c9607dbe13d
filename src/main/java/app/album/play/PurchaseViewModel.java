package app.album.play;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.BoughtNoLoginException;
import com.miroria.wearkid.core.exception.DualNotLoginException;
import com.miroria.wearkid.core.exception.VipNotLoginException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.album.play.entity.TrackPlayInfo;
import app.context.JsonUtils;
import app.databinding.ErrorLoggingViewModel;
import app.history.data.DownloadPermission;
import app.history.data.TrackItem;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;
import app.remote.service.PurchaseApi;
import app.rx.transform.IoMainTransformer;

import java.util.Iterator;
import java.util.List;

/**
 * Holds the track list and subscription state, plus static chains that decide per pay type whether
 * a track's play info may be fetched.
 */
public class PurchaseViewModel extends ErrorLoggingViewModel {
    public b.q.o<Resource<List<TrackItem>>> tracks = new b.q.o<>();
    public b.q.o<Resource<Boolean>> subscribeState = new b.q.o<>();

    public PurchaseViewModel(Application application) {
        super(application);
    }

    /**
     * Throws before any stream is built when logged out. A false checkRequired skips the purchase
     * check in BoughtCheckFlow; either way the track info request follows.
     */
    public static e.a.q checkBought(boolean checkRequired, String albumId, String trackId) throws BoughtNoLoginException {
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new BoughtNoLoginException();
        }
        return e.a.m.h(checkRequired).f(new BoughtCheckFlow(albumId, trackId)).f(new PurchaseStatusMapper(albumId, trackId));
    }

    /**
     * Sends the stored user token, not one from fetchToken, and assumes a logged-in user.
     */
    public static e.a.m fetchBoughtStatus(String albumId, String trackId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class).getTrackInfo(JsonUtils.parseLong(trackId), 1, userInfo.token, "android", JsonUtils.parseLong(albumId))
                .i(new TrackInfoMapper());
    }

    /**
     * Throws before any stream is built when logged out; otherwise AlbumLoadChain and then
     * VipStatusMapper decide, starting from checkRequired.
     */
    public static e.a.m checkVip(boolean checkRequired, String albumId, String trackId) throws VipNotLoginException {
        if (!UserManager.getInstance().isLoggedIn()) {
            throw new VipNotLoginException();
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return e.a.m.h(checkRequired).f(new AlbumLoadChain(userInfo, albumId, trackId)).f(new VipStatusMapper(albumId, trackId));
    }

    /**
     * Emits true only when the permission keyed by the album id is valid; no matching key gives
     * false. User info is read at call time.
     */
    public static e.a.m<Boolean> isItemPurchased(String albumId, String trackId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return UserManager.getInstance().fetchToken().f(new e.a.v.f_2() {
            @Override
            public Object apply(Object token) {
                PurchaseApi api = ApiFactory.createService(PurchaseApi.class);
                return api.getTrackPermissions(albumId, userInfo.token, JsonUtils.parseLong(userInfo.uid), JsonUtils.parseLong(trackId));
            }
        }).i(new e.a.v.f_2() {
            @Override
            public Object apply(Object permissions) {
                // the permission whose key is the album id decides
                Iterator iterator = ((List) permissions).iterator();
                while (iterator.hasNext()) {
                    DownloadPermission permission = (DownloadPermission) iterator.next();
                    // Ids are compared as strings, so "0123" would not match a key of 123.
                    if (albumId.equals(String.valueOf(permission.getKey()))) {
                        return permission.isValue();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Chooses a request chain by pay type code; exceptions thrown while choosing, including the
     * login checks in checkBought and checkVip, reach subscribers as errors.
     */
    public static e.a.m<TrackPlayInfo> fetchPlayInfo(int payType, String albumId, String trackId) {
        e.a.m source = UserManager.getInstance().fetchToken().f(new e.a.v.f_2() {
            @Override
            public Object apply(Object token) throws BoughtNoLoginException, DualNotLoginException, VipNotLoginException {
                // each pay type code has its own request chain
                e.a.q result;
                if (payType == 209714) {
                    String userToken = UserManager.getInstance().getUserInfo().token;
                    result = ApiFactory.createService(AlbumApi.class)
                            .getTrackInfoByToken(userToken, JsonUtils.parseLong(albumId), JsonUtils.parseLong(trackId), 1, "android").f(new DirectTrackMapper(albumId, trackId));
                } else if (payType == 209715) {
                    result = fetchBoughtStatus(albumId, trackId);
                } else if (payType == 209716) {
                    result = checkVip(true, albumId, trackId);
                } else if (payType == 209720) {
                    // isItemPurchased has no login check of its own, so this path checks login
                    // here.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        throw new DualNotLoginException();
                    }
                    // The item must be purchased, else DualNotBoughtException; the track info
                    // request follows.
                    result = isItemPurchased(albumId, trackId).i(new DualPurchaseVerifier()).f(new DualPurchaseStatusMapper(albumId, trackId));
                } else if (payType == 209718) {
                    // This code and the one before differ only in checkRequired; the same holds
                    // for the two checkBought codes below.
                    result = checkVip(false, albumId, trackId);
                } else if (payType == 209717) {
                    result = checkBought(true, albumId, trackId);
                } else if (payType == 209719) {
                    result = checkBought(false, albumId, trackId);
                } else {
                    // Any other code fails with an empty-message exception.
                    result = e.a.m.e(new Exception(""));
                }
                return result;
            }
        });
        // errors are logged, then passed on
        e.a.v.e_2 onError = new e.a.v.e_2() {
            @Override
            public void accept(Object throwable) {
                logError((Throwable) throwable);
            }
        };
        e.a.w.b.b_2.a(onError, "onError is null");
        return new e.a.w.e.d.c_2<>(source, onError).b(new IoMainTransformer());
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
