/*
 * Used as the flatMap step after the save. A nonzero response code makes it throw, which sends the
 * stream to its error path. If needUserInfo is false, it emits defaultUser as is. Otherwise it
 * requests the current user's grade by uid from the user API and unwraps it with UserDataMapper.
 */
package zaltevo.ui;

import app.history.data.ApiResponse;
import app.history.data.GradeInfo;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.UserApi;

import io.reactivex.Single;

/**
 * Returns the Single of the saved grade, for the flatMap step after the save.
 */
public class ZalteVoUserFetcher implements io.reactivex.functions.Function<ApiResponse, Single<GradeInfo>> {

    public final boolean needUserInfo;

    public final GradeInfo defaultUser;

    public ZalteVoUserFetcher(ZalteVoViewModel viewModel, boolean needUserInfo,
            GradeInfo defaultUser) {
        this.needUserInfo = needUserInfo;
        this.defaultUser = defaultUser;
    }

    @Override
    public Single<GradeInfo> apply(ApiResponse result) throws Exception {
        // Only code 0 counts as success; for example, a code of 1 throws here and reaches the
        // subscriber's error consumer.
        if (result.getCode() != 0) {
            throw new Exception("http result error!");
        }

        if (!needUserInfo) {
            return Single.just(defaultUser);
        }

        UserApi apiService = ApiFactory.createService(UserApi.class);
        return apiService.getZalteVo(UserManager.getInstance().getUid())
                .map(new UserDataMapper(this));
    }
}
