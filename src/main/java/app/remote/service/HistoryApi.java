/*
 * Serves a chapter challenge: list dynasties, list a dynasty's chapters, check today's free play
 * chance, start a round and end it with its success and fail counts. Every response is wrapped in
 * ApiResponse inside an RxJava Single. The user id is a boxed Long on every call except
 * getFreePlayChance, and Retrofit omits a null query or field value, so passing null there sends
 * the request without user_id.
 */
package app.remote.service;

import app.history.data.AlbumTrackStatus;
import app.history.data.ApiResponse;
import app.model.challenge.ChapterProgress;
import app.model.challenge.ChallengeResult;
import app.model.challenge.ChallengeReward;
import app.ranking.model.FreePlayInfo;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HistoryApi {
    @GET("miroria-smart-wear/api/history/get_chapter_list")
    Single<ApiResponse<List<AlbumTrackStatus>>> getChapterList(@Query("dynasty_id") long dynastyId, @Query("user_id") Long userId);
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/history/start_round")
    Single<ApiResponse<ChallengeResult>> startRound(@Field("chapter_id") long chapterId,
                                               @Field("dynasty_id") long dynastyId,
                                               @Field("user_id") Long userId);
    @GET("miroria-smart-wear/api/history/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayInfo>> getFreePlayChance(@Query("chapter_id") long chapterId,
                                                   @Query("dynasty_id") long dynastyId,
                                                   @Query("user_id") long userId);
    @GET("miroria-smart-wear/api/history/get_dynasty_list")
    Single<ApiResponse<List<ChapterProgress>>> getDynastyList(@Query("user_id") Long userId);
    /**
     * uuid is passed through as a form field; this interface neither generates it nor ties it to
     * startRound's result.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/history/end_round")
    Single<ApiResponse<ChallengeReward>> endRound(
            @Field("chapter_id") long chapterId,
            @Field("dynasty_id") long dynastyId,
            @Field("fail_count") int failCount,
            @Field("success_count") int successCount,
            @Field("user_id") Long userId,
            @Field("uuid") String uuid
    );
}
