/*
 * Maps a code string to a batch album request. The request sends that code, the value fixed at
 * construction, the current user's babyId parsed to a long, and the numbers 300 and 300. A user
 * record must exist when apply runs, and the view model argument is not kept.
 */
package app.home.popup;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.playback.UserManager;
import app.context.JsonUtils;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;

public class ScreenPopRequestMapper implements io.reactivex.functions.Function<String,
        io.reactivex.Single<java.util.List<AlbumInfo>>> {

    public final String value;

    public ScreenPopRequestMapper(HomeViewModel viewModel, String value) {
        this.value = value;
    }

    @Override
    public io.reactivex.Single<java.util.List<AlbumInfo>> apply(String code) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class).getAlbumsBatch(code, value,
                JsonUtils.parseLong(userInfo.babyId), 300, 300);
    }
}
