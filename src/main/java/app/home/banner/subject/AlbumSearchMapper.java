/*
 * Maps a sign string to a batch album request that sends the stored keyword and the current user's
 * baby id; in BannerSubjectCallback that keyword is the tapped album's id.
 */
package app.home.banner.subject;

import com.miroria.wearkid.core.db.entity.UserInfo;

import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.playback.UserManager;
import app.context.JsonUtils;

import io.reactivex.functions.Function;

public class AlbumSearchMapper implements Function {

    public final String keyword;

    public AlbumSearchMapper(BannerSubjectViewModel viewModel, String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Object apply(Object o) {
        String sign = (String) o;
        // A current user must exist, since its babyId is read without a check.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class)
                .getAlbumsBatch(sign, keyword, JsonUtils.parseLong(userInfo.babyId), 300, 300);
    }
}
