/*
 * Unwraps the response body. In RxJava 2 a null body makes map fail with NullPointerException, so
 * the stream errors instead of emitting.
 */
package app.playback;

import app.history.data.ApiResponse;
import app.history.data.GradeInfo;

import io.reactivex.functions.Function;

public class ZalteVoDataMapper implements Function<ApiResponse<GradeInfo>, GradeInfo> {

    public ZalteVoDataMapper(ZalteVoBusiness business) {
    }

    @Override
    public GradeInfo apply(ApiResponse<GradeInfo> apiResponse) throws Exception {
        return apiResponse.getData();
    }
}
