package app.drawables;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * With the token it receives, looks up the tapped recommended album by its origin id, for the
 * current user's baby.
 */
public class AlbumFirstPageTrackFunction implements Function<String, Single<List<AlbumInfo>>> {
    public final String albumId;

    public AlbumFirstPageTrackFunction(AlbumListViewModel viewModel, String albumId) {
        this.albumId = albumId;
    }

    @Override
    public Single<List<AlbumInfo>> apply(String token) {
        UserInfo user = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class)
                .getAlbumsBatch(token, albumId, JsonUtils.parseLong(user.babyId), 300, 300);
    }
}
