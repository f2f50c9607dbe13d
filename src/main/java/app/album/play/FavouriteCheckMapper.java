/*
 * First step after the token in checkPurchase: calls the album API's isSubscribed for the current
 * user's baby and this album. Its result goes on to SubscribeStatusMapper.
 */
package app.album.play;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

public class FavouriteCheckMapper implements io.reactivex.functions.Function {
    public final AlbumInfo albumInfo;

    public FavouriteCheckMapper(PurchaseViewModel viewModel, AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public Object apply(Object token) {
        String authToken = (String) token;
        // Read when the token arrives, so a user change made before then is picked up.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class).isSubscribed(authToken, JsonUtils.parseLong(userInfo.babyId), albumInfo.getAlbum_id());
    }
}
