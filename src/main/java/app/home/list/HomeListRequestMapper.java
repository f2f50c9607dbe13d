/*
 * Turns a channel id into a Single for the home API's banner list, passing fixed arguments 2 and
 * 20 and the uid UserManager holds when apply runs.
 */
package app.home.list;

import app.history.data.HomeResponse;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.HomeApi;

/**
 * 拼接Home请求
 */
public class HomeListRequestMapper implements io.reactivex.functions.Function<String, io.reactivex.Single<HomeResponse>> {

    public HomeListRequestMapper(HomeListViewModel viewModel) {
    }

    @Override
    public io.reactivex.Single<HomeResponse> apply(String s) {
        return ApiFactory.createService(HomeApi.class).getBannerList(s, 2, 20, UserManager.getInstance().getUid());
    }
}
