package app.remote.service;

import app.history.data.ApiResponse;
import app.model.dailytask.DailyTask;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * 每日任务
 */
public interface DailyTaskApi {

    // [V4]获取每日任务列表
    @GET("miroria-smart-wear/api/daily_task/get_task_list/4")
    Single<ApiResponse<List<DailyTask>>> getTaskList(@Query("user_id") long user_id,
                                                         @Query("is_sign_in7d") boolean isSignIn7d);

    // 一键领取
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/daily_task/receive_daily_award")
    Single<ApiResponse<Integer>> receiveDailyAward(@Field("user_id") long user_id);
}
