/*
 * Given a user token, requests details for a comma-separated list of album IDs in one batch call,
 * using the current user's babyId and passing the numbers 300 and 300 unchanged. The first
 * constructor argument is not stored.
 */
package app.ui.purchase.bought;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.context.JsonUtils;
import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;

import io.reactivex.functions.Function;

public class QrCodeFunction implements Function {
    public final String albumIds;

    public QrCodeFunction(Object bindViewModel, String albumIds) {
        this.albumIds = albumIds;
    }

    @Override
    public Object apply(Object userToken) {
        final String token = (String) userToken;
        final UserInfo user = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class)
                .getAlbumsBatch(token, albumIds, JsonUtils.parseLong(user.babyId), 300, 300);
    }
}
