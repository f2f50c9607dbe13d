/*
 * Reads a user's integral balance and a paged global experience ranking. The balance call takes
 * the id as a String named userId, while the ranking sends a long user_id.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.history.data.RankPage;
import app.history.data.UserInfoResult;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IntegralApi {
    @GET("miroria-smart-wear/api/integral/getUserIntegral")
    Single<UserInfoResult> getUserIntegral(@Query("userId") String userId);
    @GET("miroria-smart-wear/api/rank_list/get_global_exp_rank_list")
    Single<ApiResponse<RankPage>> getExpRankList(
        @Query("user_id") long userId,
        @Query("page") int page,
        @Query("count") int count
);
}
