/*
 * Loads home screen content (channels, banners, card pages, recommended and category albums) and
 * backs a help section with a question list, question submission and reply list, plus
 * customer-service info and a device activation report. Each method is an independent Retrofit
 * call returning an RxJava Single. Several attach a fixed cache-age header whose value differs per
 * endpoint (300, 1800, 600), while getCustomerServiceInfo lets the caller supply it.
 */
package app.remote.service;

import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;
import com.miroria.wearkid.core.http.api.entity.helpservice.ReplyList;

import app.history.data.AlbumInfoPage;
import app.history.data.AlbumListPage2;
import app.history.data.ApiResponse;
import app.history.data.AppConfigResponse;
import app.history.data.CardPageResponse;
import app.history.data.CommonResponse;
import app.history.data.HomeResponse;
import app.model.qrcode.QrCodeInfo;

import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {
    @GET("miroria-api/api/app/getChannelList")
    @Headers({"cache-age:300"})
    Single<AppConfigResponse> getChannelList(
            @Query("paramString") String param,
            @Query("is_client_report") boolean isClientReport
    );
    /**
     * Carries the same cache header name as getChannelList but with value 1800; the system and
     * terminal types are ints sent verbatim.
     */
    @GET("miroria-api/api/app/getBannerList")
    @Headers({"cache-age:1800"})
    Single<HomeResponse> getBannerList(
            @Query("id") String id,
            @Query("showSystemType") int systemType,
            @Query("showTerminalType") int terminalType,
            @Query("uid") String uid
    );
    /**
     * Same path as getChannelCardPageByUser but with no cache-age header, no columns, rows, age
     * group or grade, and with app_version added; the uid value is the parameter named who.
     */
    @GET("miroria-api/api/app/getChannelCardPage")
    Single<CardPageResponse> getChannelCardPage(
            @Query("id") String id,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("showSystemType") int systemType,
            @Query("showTerminalType") int terminalType,
            @Query("age") int age,
            @Query("gender") int gender,
            @Query("need_recommend") boolean isNeedRecommend,
            @Query("uid") String who,
            @Query("app_version") String appVersion
    );
    /**
     * Adds a cache-age of 600 and the layout filters (columns, rows) and profile filters
     * (user_age_group, user_grade). Both card-page methods hit one path, so a change to that
     * server contract affects both.
     */
    @GET("miroria-api/api/app/getChannelCardPage")
    @Headers({"cache-age:600"})
    Single<CardPageResponse> getChannelCardPageByUser(
            @Query("id") String id,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("showSystemType") int systemType,
            @Query("showTerminalType") int terminalType,
            @Query("columns") int columns,
            @Query("rows") int rows,
            @Query("user_age_group") int userAgeGroup,
            @Query("user_grade") int schoolGrade,
            @Query("gender") int gender,
            @Query("age") int age,
            @Query("uid") String uid,
            @Query("need_recommend") boolean isNeedRecommend
    );
    /**
     * Paged by page and count together with columns and rows; user_id is a primitive long and is
     * always sent.
     */
    @GET("miroria-api/openapi-jaltalor/xxm/get_recommend_album_page")
    Single<AlbumInfoPage> getRecommendAlbumPage(
            @Query("age") int age,
            @Query("count") int count,
            @Query("gender") int gender,
            @Query("page") int page,
            @Query("columns") int columns,
            @Query("rows") int rows,
            @Query("user_id") long who
    );
    @GET("miroria-api/openapi-jaltalor/smallClientLocalApi/app_content_category_album/list")
    Single<AlbumListPage2> getCategoryAlbumList(
            @Query("categoryId") String categoryId,
            @Query("useOriginSupplier") boolean useOriginSupplier,
            @Query("page") int page,
            @Query("count") int count,
            @Query("columns") int columns,
            @Query("rows") int rows
    );
    @GET("miroria-ccms-api/api/question/list")
    Single<HelpService> getQuestionList(@Query("has_pic") int has_pic, @Query("device_type") int device_type);
    /**
     * The RequestBody is sent unchanged as the body, so the caller serialises the question; the
     * fixed headers declare it as JSON.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("miroria-ccms-api/api/question/add")
    Single<HelpService> submitQuestion(@Body RequestBody question);
    /**
     * Paged by page and limit rather than the page and count used elsewhere.
     */
    @GET("miroria-ccms-api/api/question/reply_list")
    Single<ReplyList> getReplyList(@Query("page") int page, @Query("limit") int limit, @Query("uid") String uid);
    /**
     * The category id is an int sent as xxm_category_id, unlike the String categoryId of
     * getCategoryAlbumList; a fixed cache-age of 300 applies.
     */
    @GET("miroria-openapi-xxm/ops/query_category_albums")
    @Headers({"cache-age:300"})
    Single<AlbumInfoPage> getXxmCategoryAlbums(@Query("xxm_category_id") int categoryId,
                                          @Query("pay_type") String payType,
                                          @Query("page") int page,
                                          @Query("columns") int columns,
                                          @Query("rows") int rows,
                                          @Query("count") int count);
    /**
     * The cache-age value comes from the caller on each request instead of a fixed annotation;
     * Retrofit leaves the header out when the value is null.
     */
    @GET("miroria-smart-wear/api/customer_service/get_customer_service_info")
    Single<ApiResponse<QrCodeInfo>> getCustomerServiceInfo(
            @Header("cache-age") String cache  
    );
    /**
     * Sends only app_key as a form field.
     */
    @FormUrlEncoded
    @POST("miroria-openapi-collector/reporting/device_activate")
    Single<CommonResponse> reportDeviceActivation(@Field("app_key") String appKey);
}
