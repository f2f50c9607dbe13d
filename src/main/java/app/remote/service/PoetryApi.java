/*
 * Serves the poetry quiz: list stages, list a stage's levels, check today's free play chance for a
 * level, start a round to get a quiz set, and end it with success and fail counts to get a medal
 * reward. Every call returns an ApiResponse-wrapped payload in an RxJava Single. User and level
 * ids are primitive longs, so unlike HistoryApi the user id cannot be left out.
 */
package app.remote.service;

import java.util.List;

import app.history.data.ApiResponse;
import app.model.poemlevel.FreePlayInfo;
import app.model.poemlevel.PoemAlbum;
import app.model.poemlevel.PoemMedalReward;
import app.model.poemlevel.PoemQuizSet;
import app.model.poemlevel.PoemStage;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PoetryApi {
    /**
     * app_key is sent only on the two round calls, not on the list or free-play reads.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/poetry/start_round")
    Single<ApiResponse<PoemQuizSet>> startPoetryRound(
            @Field("app_key") String appKey,
            @Field("level_id") long levelId,
            @Field("stage_id") long stageId,
            @Field("user_id") long userId
    );

    /**
     * uuid is passed through unchanged; failCount and successCount are ints sent as form fields.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/poetry/end_round")
    Single<ApiResponse<PoemMedalReward>> endPoetryRound(
            @Field("app_key") String appKey,
            @Field("fail_count") int failCount,
            @Field("level_id") long levelId,
            @Field("stage_id") long stageId,
            @Field("success_count") int successCount,
            @Field("uuid") String uuid,
            @Field("user_id") long userId
    );
    @GET("miroria-smart-wear/api/poetry/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayInfo>> getPoetryFreePlayChance(@Query("level_id") long levelId, @Query("stage_id") long stageId, @Query("user_id") long userId);
    @GET("miroria-smart-wear/api/poetry/get_stage_list")
    Single<ApiResponse<List<PoemAlbum>>> getPoetryStageList(@Query("user_id") long userId);
    @GET("miroria-smart-wear/api/poetry/get_level_list")
    Single<ApiResponse<List<PoemStage>>> getPoetryLevelList(@Query("stage_id") long stageId, @Query("user_id") long userId);
}
