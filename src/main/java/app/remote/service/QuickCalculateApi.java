/*
 * Declares the Retrofit calls for a quick-calculation game: a paged rank list, per-user data keyed
 * by user and age, a level list, and form POSTs that start and end a round. Each call returns an
 * RxJava Single that unwraps ApiResponse. startRound takes the chosen level_id. endRound sends
 * that level_id back with a uuid, the round duration, and the success and fail counts, and returns
 * LearnRoundData.EndData.
 */
package app.remote.service;

import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.history.data.ApiResponse;
import app.model.ranking.RankedChallenge;
import app.model.ranking.RankingPage;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * user_id is a String in every call here, whereas DailyTaskApi sends it as long. Only getLevelList
 * sends a cache-age header, of 86400.
 */
public interface QuickCalculateApi {
    // 获取榜单
    @GET("miroria-smart-wear/api/rank_list/get_quick_calculate_rank_list")
    Single<ApiResponse<RankingPage>> getRankList(
            @Query("count") int count,
            @Query("page") int page,
            @Query("user_id") String userId
    );

    // 获取用户数据
    @GET("miroria-smart-wear/api/quick_calculate/get_user_data")
    Single<ApiResponse<RankedChallenge>> getUserData(
            @Query("user_id") String userId,
            @Query("age") int age
    );

    // 获取支持的小闯关等级数据
    @Headers({"cache-age:86400"})
    @GET("miroria-smart-wear/api/quick_calculate/get_level_list")
    Single<ApiResponse<List<CalcLevel>>> getLevelList();

    // 开始一轮
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/quick_calculate/start_round")
    Single<ApiResponse<LearnRoundData>> startRound(
            @Field("level_id") long levelId,
            @Field("user_id") String userId
    );

    // 结束一轮
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/quick_calculate/end_round")
    Single<ApiResponse<LearnRoundData.EndData>> endRound(
            @Field("duration") long duration,
            @Field("fail_count") int failCount,
            @Field("success_count") int successCount,
            @Field("uuid") String uuid,
            @Field("level_id") long levelId,
            @Field("user_id") String userId
    );
}
