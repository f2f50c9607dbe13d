package app.remote.service;

import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.history.data.ApiResponse;
import app.history.data.RoomData;
import app.history.data.ServiceNotice;
import app.ranking.model.FreePlayInfo;
import app.ranking.model.LevelInfo;
import app.ranking.model.ScoreInfo;
import app.ranking.model.ThemeInfo;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * 知识抢答
 */
public interface StandaloneAnswerApi {

    // 获取用户数据
    @GET("miroria-smart-wear-roompk/api/roompk/get_user_roompk_data")
    Single<ApiResponse<CompetitionUser>> getUserRoompkData(@Query("user_id") String userId);

    // 获取主题列表
    @GET("miroria-smart-wear/api/standalone_answer_questions/get_theme_list")
    @Headers({"cache-age:600"})
    Single<ApiResponse<List<ThemeInfo>>> getThemeList();

    // 获取用户当日免费游戏机会
    @GET("miroria-smart-wear/api/standalone_answer_questions/get_user_today_free_play_chance")
    Single<ApiResponse<FreePlayInfo>> getFreePlayChance(@Query("user_id") String userId,
                                                            @Query("level_id") long levelId,
                                                            @Query("round_id") String roundId);

    // 获取主题等级列表
    @GET("miroria-smart-wear/api/standalone_answer_questions/get_level_list")
    Single<ApiResponse<List<LevelInfo>>> getLevelList(@Query("theme_id") long themeId,
                                                          @Query("user_id") String userId,
                                                          @Query("rows") int rows,
                                                          @Query("columns") int columns);

    // 开始一轮
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/standalone_answer_questions/start_round")
    Single<ApiResponse<AnswerBean>> startRound(@Field("user_id") String userId,
                                                   @Field("level_id") long levelId,
                                                   @Field("round_id") String roundId);

    // 结束一轮
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/standalone_answer_questions/end_round")
    Single<ApiResponse<ScoreInfo>> endRound(@Field("user_id") String userId,
                                                @Field("level_id") long levelId,
                                                @Field("round_id") String roundId,
                                                @Field("round_complete_status") boolean roundCompleteStatus,
                                                @Field("uuid") String uuid);

    // 获取房间数据
    @GET("miroria-smart-wear-roompk/api/roompk/get_room_data")
    Single<ApiResponse<RoomData>> getRoomData(@Query("room_id") String roomId);

    // 获取通知文案
    @GET("miroria-smart-wear/api/roompk/get_service_notice")
    Single<ApiResponse<ServiceNotice>> getServiceNotice();
}
