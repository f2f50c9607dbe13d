/*
 * Second step of the purchase chain for the album list. It receives the album order page and, when
 * a user is logged in, asks the purchase API for the album's per-track purchase status since the
 * given time. It then passes the same page on through LimitFreeApplier, which may update the view
 * model's needsPay flag. With nobody logged in, the page is passed on directly and needsPay keeps
 * its value.
 */
package app.play.album.list;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.history.data.AlbumOrderPage;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.PurchaseApi;
import app.context.JsonUtils;

import io.reactivex.functions.Function;

public class AlbumBuyInfoLoader implements Function {

    public final AlbumInfo albumInfo;
    public final AlbumListViewModel viewModel;
    public final UserInfo userInfo;
    public final long since;

    public AlbumBuyInfoLoader(AlbumListViewModel viewModel, AlbumInfo albumInfo, UserInfo userInfo, long since) {
        this.viewModel = viewModel;
        this.albumInfo = albumInfo;
        this.userInfo = userInfo;
        this.since = since;
    }

    @Override
    public Object apply(Object o) {
        AlbumOrderPage albumOrderPage = (AlbumOrderPage) o;
        if (!UserManager.getInstance().isLoggedIn()) {
            return io.reactivex.Single.just(albumOrderPage);
        }

        return ApiFactory.createService(PurchaseApi.class)
                .getPurchaseStatusByTrack(String.valueOf(albumInfo.getAlbum_id()),
                        userInfo.token, JsonUtils.parseLong(userInfo.uid), since)
                .flatMap(new LimitFreeApplier(this, albumOrderPage));
    }
}
