/*
 * Creates payment QR codes, queries purchase status for an album or for one of its tracks, and
 * pages through a user's album purchases. Each is a Retrofit call returning an RxJava Single.
 */
package app.remote.service;

import app.history.data.AlbumOrderPage;
import app.history.data.DownloadPermission;
import app.history.data.QrCodeResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PurchaseApi {
    /**
     * Posts to the same create_qrcode path as the LoginApi methods, with user_info, device_info
     * and pay_info pre-encoded by the caller and no is_vip field.
     */
    @FormUrlEncoded
    @POST("miroria-login-api/api/login_pay_qrcode/create_qrcode")
    Single<QrCodeResponse> createPayQrcode(
            @Field(value = "user_info", encoded = true) String userInfo,
            @Field(value = "device_info", encoded = true) String deviceInfo,
            @Field(value = "pay_info", encoded = true) String payInfo,
            @Field("nonce") String nonce,
            @Field("is_login") boolean isLogin,
            @Field("action") String action,
            @Field("union_id") String unionId
    );
    /**
     * Both status methods hit query_purchase_status and return a list. This one narrows the query
     * with track_id, while getPurchaseStatusByAlbum omits it. album_id is a String here.
     */
    @GET("miroria-openapi-xxm/ops/query_purchase_status")
    Single<List<DownloadPermission>> getPurchaseStatusByTrack(
            @Query("album_id") String albumId,
            @Query("access_token") String accessToken,
            @Query("uid") long userId,
            @Query("track_id") long trackId
    );
    @GET("miroria-openapi-xxm/ops/query_purchase_status")
    Single<List<DownloadPermission>> getPurchaseStatusByAlbum(
            @Query("album_id") String albumId,
            @Query("access_token") String accessToken,
            @Query("uid") long userId
    );
    /**
     * Paged by page and count; a null sort is dropped from the query, since Retrofit omits null
     * query values.
     */
    @GET("miroria-openapi-xxm/albums/get_album_purchase")
    Single<AlbumOrderPage> getAlbumPurchasePage(
            @Query("page") int page,
            @Query("count") int count,
            @Query("sort") String sort,
            @Query("user_id") long userId
    );
}
