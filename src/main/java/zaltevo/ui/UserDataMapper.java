/*
 * Unwraps a grade info API response to its data payload for a stream map step. The fetcher
 * argument is not stored.
 */
package zaltevo.ui;

import app.history.data.ApiResponse;
import app.history.data.GradeInfo;

public class UserDataMapper implements io.reactivex.functions.Function<ApiResponse<GradeInfo>,
        GradeInfo> {

    public UserDataMapper(ZalteVoUserFetcher fetcher) {
    }

    @Override
    public GradeInfo apply(ApiResponse<GradeInfo> result) {
        return result.getData();
    }
}
