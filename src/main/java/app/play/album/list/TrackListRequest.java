/*
 * Ignores the emitted cookie and requests page 1, with 200 entries in ascending order, of the
 * album purchase list for the stored user's uid parsed to a long; the result feeds
 * AlbumBuyInfoLoader.
 */
package app.play.album.list;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.http.ApiFactory;
import app.remote.service.PurchaseApi;
import app.context.JsonUtils;

import io.reactivex.functions.Function;

public class TrackListRequest implements Function {

    public final UserInfo userInfo;

    public TrackListRequest(AlbumListViewModel viewModel, UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public Object apply(Object o) {
        return ApiFactory.createService(PurchaseApi.class)
                .getAlbumPurchasePage(1, 200, "asc", JsonUtils.parseLong(userInfo.uid));
    }
}
