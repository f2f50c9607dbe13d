/*
 * Declares two form POSTs. One uploads a batch of tracking records; the other reports how long the
 * user has stayed online and reads back a PlayDurationReward.
 */
package app.remote.service;

import app.history.data.BaseResponse;
import app.history.data.ApiResponse;
import app.history.data.PlayDurationReward;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TrackApi {

    /**
     * The whole batch travels as one String field, track_records, along with pack_id,
     * access_token, uid and an int play_domain_type. The reply is a bare BaseResponse, not
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("miroria-openapi-collector/openapi-collector-app/track_batch_records")
    Single<BaseResponse> trackBatchRecords(@Field("track_records") String bodyJsonStr,
                                               @Field("pack_id") String packId,
                                               @Field("access_token") String accessToken,
                                               @Field("uid") String uid,
                                               @Field("play_domain_type") int playDomainType);

    // 刷新当前在线时长
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/user/record_user_stay_time")
    Single<ApiResponse<PlayDurationReward>> recordUserStayTime(@Field("user_id") long userId,
                                                                   @Field("current_stay_duration") long currentStayDuration);
}
