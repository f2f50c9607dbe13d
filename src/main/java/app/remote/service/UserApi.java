package app.remote.service;

import app.history.data.ZalteVoResponse;
import app.history.data.ApiResponse;
import app.history.data.BabyInfo;
import app.history.data.BaseResponse;
import app.history.data.GradeInfo;
import app.history.data.MedalGroup;
import app.history.data.ReceiveRecordPage;
import app.history.data.UserLevelInfo;
import app.history.data.VipInfo;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Response shapes differ. getParentInfo, getAllBabies, getConfigsByKeys and editBaby read bare
 * models or BaseResponse, and the rest unwrap ApiResponse. The user is identified in three ways:
 * an access_token, a long user_id or a String uid. Only getConfigsByKeys sends a cache-age header.
 * setZalteVo sends age_group and grade as long, but editBaby sends age_group as int. In
 * giveHimLike the second argument, named fromId, is sent as for_user_id.
 */
public interface UserApi {

    /**
     * 获取对应家长信息
     */
    @GET("miroria-openapi-xxm/user/get_parent_info")
    Single<VipInfo> getParentInfo(
            @Query("access_token") String accessToken
    );

    /**
     * 获取 baby 数据
     */
    @GET("miroria-openapi-xxm/user/baby/get_all")
    Single<List<BabyInfo>> getAllBabies(
            @Query("access_token") String accessToken
    );

    /**
     * 获取用户等级数据
     */
    @GET("miroria-smart-wear/api/user/get_base_info")
    Single<ApiResponse<UserLevelInfo>> getBaseInfo(
            @Query("user_id") long userId
    );

    /**
     * 批量获取配置信息
     */
    @GET("miroria-api/openapi-jaltalor/config/get_configs_by_keys")
    @Headers({"cache-age:86400"})
    Single<ZalteVoResponse> getConfigsByKeys(
            @Query("config_keys") String configKeys
    );

    /**
     * 获取年龄和年级数据
     */
    @GET("miroria-platform/api/userinfo/get_age_grade")
    Single<ApiResponse<GradeInfo>> getZalteVo(
            @Query("uid") String uid
    );

    /**
     * 设置年龄和年级数据
     */
    @FormUrlEncoded
    @POST("miroria-platform/api/userinfo/set_age_grade")
    Single<ApiResponse<String>> setZalteVo(
            @Field("id") String id,
            @Field("age_group") long age_group,
            @Field("grade") long grade,
            @Field("uid") String uid
    );

    /**
     * 编辑宝贝
     */
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/user/baby/edit")
    Single<BaseResponse> editBaby(
            @Field("access_token") String accessToken,
            @Field("nick_name") String nick_name,
            @Field("gender") int gender,
            @Field("birthday") String birthday,
            @Field("age_group") int age_group,
            @Field("baby_id") long baby_id,
            @Field("logo_pic") String logo_pic,
            @Field("age") int age
    );

    /**
     * 给他点赞
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/community/give_him_like")
    Single<ApiResponse> giveHimLike(
            @Field("user_id") long uid,
            @Field("for_user_id") long fromId
    );

    /**
     * 获取积分记录
     */
    @GET("miroria-smart-wear/api/integral/get_user_today_receive_integral_record")
    Single<ApiResponse<ReceiveRecordPage>> getTodayIntegralRecords(
            @Query("user_id") long userId,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * 获取勋章列表
     */
    @GET("miroria-smart-wear/api/achievement/get_achievement_medal_list")
    Single<ApiResponse<List<MedalGroup>>> getAchievementMedalList(
            @Query("user_id") long userId
    );

}
