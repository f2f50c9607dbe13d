/*
 * Turns the token emitted by a token request into one batch album request for the comma-separated
 * album ids given at construction, using the current user's baby id and the fixed arguments 300
 * and 300.
 */
package app.ui.history;

import app.context.JsonUtils;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.AlbumApi;

import com.miroria.wearkid.core.db.entity.UserInfo;

import io.reactivex.functions.Function;

/**
 * 获取专辑封面
 */
public class HistoryCoverFunction implements Function {

    private final String historyIds;

    public HistoryCoverFunction(HistoryViewModel viewModel, String historyIds) {
        this.historyIds = historyIds;
    }

    @Override
    public Object apply(Object result) {
        String token = (String) result;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return ApiFactory.createService(AlbumApi.class)
                .getAlbumsBatch(token, historyIds,
                        JsonUtils.parseLong(userInfo.babyId), 300, 300);
    }
}
