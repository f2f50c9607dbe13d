/*
 * Takes the auth token from the step before and calls addAlbumRemind for the current user's baby
 * and the stored album. The babyId is parsed as a long, and the API's source becomes the next
 * step.
 */
package app.album.play;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

public final class FavouriteAddMapper implements io.reactivex.functions.Function {
    public final AlbumInfo albumInfo;

    public FavouriteAddMapper(PurchaseViewModel viewModel, AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public Object apply(Object value) {
        String token = (String) value;
        // Read when the token arrives, not when the mapper is built, so it reflects the user at
        // that moment.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class).addAlbumRemind(token, JsonUtils.parseLong(userInfo.babyId), albumInfo.getAlbum_id());
    }
}
