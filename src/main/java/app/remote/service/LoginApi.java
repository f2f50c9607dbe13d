/*
 * Handles QR-code login and payment, OAuth secure-token retrieval and refresh, and shared login
 * state across devices linked by union_id. Each method is an independent Retrofit request
 * returning an RxJava Single. Nothing here enforces an order between the calls, and any polling of
 * getQrcodeStatus or storing of tokens is left to the caller.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.history.data.CommandResponse;
import app.history.data.QrCodeResponse;
import app.history.data.RefreshedToken;
import app.history.data.SecureToken;
import app.history.data.UserSession;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    /**
     * user_info and device_info are marked encoded, so Retrofit sends them without URL-encoding
     * them again and the caller must pass already-encoded strings; the other fields are encoded
     * normally. Three methods here post to this same create_qrcode path and differ only in the
     * fields they send.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrCodeResponse> createLoginQrcode(
            @Field(value = "user_info", encoded = true) String userInfo,
            @Field(value = "device_info", encoded = true) String deviceInfo,
            @Field("nonce") String nonce,
            @Field("is_login") boolean isLogin,
            @Field("action") String action,
            @Field("activity_url") String activityUrl,
            @Field("union_id") String unionId
    );
    /**
     * A POST with no form body: domain travels in the URL query.
     */
    @POST("miroria-openapi-oauth2/oauth2/secure_access_token")
    Single<SecureToken> getSecureAccessToken(@Query("domain") int domain);
    /**
     * Unlike getSecureAccessToken, domain goes as a form field beside the refresh token.
     */
    @FormUrlEncoded
    @POST("miroria-openapi-oauth2/oauth2/refresh_token")
    Single<RefreshedToken> refreshToken(
            @Field("refresh_token") String refreshToken,
            @Field("domain") int domain
    );
    /**
     * skip-cache is a fixed custom header with value true. sid and ts are sent as given, and the
     * caller chooses the ts value.
     */
    @GET(" miroria-login-api/api/login_pay_qrcode/get_qrcode_status")
    @Headers({"skip-cache:true"})
    Single<CommandResponse> getQrcodeStatus(
            @Query("sid") String sid,   
            @Query("ts") long ts        
    );
    /**
     * Unlike the create_qrcode calls, device_info and user_info are not marked encoded here, so
     * Retrofit URL-encodes them.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/distributed_login_info/upload_union_login_info")
    Single<ApiResponse> uploadUnionLoginInfo(
            @Field("union_id") String unionId,
            @Field("is_main") boolean isMain,
            @Field("device_info") String deviceInfo,
            @Field("user_info") String userInfo,
            @Field("main_device_id") String mainDeviceId
    );
    /**
     * Same form as createLoginQrcode minus activity_url.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrCodeResponse> createLoginQrcodeSimple(
            @Field(value = "user_info", encoded = true) String userInfo,
            @Field(value = "device_info", encoded = true) String deviceInfo,
            @Field("nonce") String nonce,
            @Field("is_login") boolean isLogin,
            @Field("action") String action,
            @Field("union_id") String unionId
    );
    /**
     * Keyed by union_id and main_device_id, the same pair that uploadUnionLoginInfo sends.
     */
    @GET("miroria-login-api/api/distributed_login_info/get_union_login_info")
    Single<ApiResponse<UserSession>> getUnionLoginInfo(
            @Query("union_id") String unionId,
            @Query("main_device_id") String mainDeviceId
    );
    /**
     * Adds an encoded pay_info and an is_vip flag to the create_qrcode form; PurchaseApi declares
     * a variant without is_vip.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrCodeResponse> createPayQrcode(
            @Field(value = "user_info", encoded = true) String userInfo,
            @Field(value = "device_info", encoded = true) String deviceInfo,
            @Field(value = "pay_info", encoded = true) String payInfo,
            @Field("nonce") String nonce,
            @Field("is_login") boolean isLogin,
            @Field("is_vip") boolean isVip,
            @Field("action") String action,
            @Field("union_id") String unionId
    );
    /**
     * The parameter named deviceId is sent as main_device_id, matching the other union-login
     * calls.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/distributed_login_info/logout")
    Single<ApiResponse> logoutUnionLogin(
            @Field("union_id") String unionId,
            @Field("logout_type") int logoutType,
            @Field("user_info") String userInfo,
            @Field("is_main") boolean isMain,
            @Field("main_device_id") String deviceId
    );
}
