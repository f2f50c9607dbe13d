/*
 * Declares the album and track endpoints as a Retrofit interface. Each method returns an RxJava
 * Single, so a call issues one HTTP request when subscribed and emits either the decoded body or
 * an error. The relative paths resolve against the base URL of the Retrofit instance that
 * implements the interface; getLyricByUrl is the one call whose target the caller supplies. No
 * state lives here: tokens and baby ids are passed on every call, and nothing orders the subscribe
 * add, delete, update and query requests against each other.
 */
package app.remote.service;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.BannerAlbumCourse;

import app.history.data.AlbumHistoryResponse;
import app.history.data.AlbumListResponse;
import app.history.data.AlbumPage;
import app.history.data.ApiResponse;
import app.history.data.BaseResponse;
import app.history.data.LyricInfo;
import app.history.data.PlayInfo;
import app.history.data.RecordListPage;
import app.history.data.SubscribeStatus;
import app.history.data.TrackInfo;
import app.history.data.TrackPlayInfo;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AlbumApi {
    /**
     * Sends no access_token, only album_id as a query parameter.
     */
    @GET("miroria-openapi-xxm/ops/query_album")
    Single<AlbumInfo> getAlbumInfo(@Query("album_id") long albumId);
    /**
     * Paged by page and count; the baby id selects whose history is read.
     */
    @GET("miroria-openapi-xxm/play_history/get_by_baby_id")
    Single<AlbumHistoryResponse> getPlayHistoryByBabyId(
            @Query("access_token") String token,
            @Query("baby_id") long babyId,
            @Query("page") int page,
            @Query("count") int count
    );
    /**
     * The header value must be a compile-time constant because it sits in an annotation, so
     * "cache-age:" + 300 is folded into the fixed header cache-age with value 300; it is sent as a
     * header, not as a query parameter.
     */
    @GET("miroria-api/api/resource/getSubject")
    @Headers({"cache-age:" + 300})
    Single<AlbumListResponse> getSubject(
            @Query("id") String id,
            @Query("tags") String tags,
            @Query("uid") String uid,
            @Query("source") int source,
            @Query("columns") int columns,
            @Query("rows") int rows
    );
    /**
     * ids is one string carrying every requested track id, so the caller builds the list format.
     * The response is a bare list with no wrapper object.
     */
    @GET("miroria-api/openapi-jaltalor/xxm/tracks/get_batch")
    Single<List<TrackInfo>> getTracksBatch(
            @Query("access_token") String token,
            @Query("ids") String ids
    );
    @GET("miroria-openapi-xxm/albums/get_batch")
    Single<List<AlbumInfo>> getAlbumsBatch(
            @Query("access_token") String token,
            @Query("ids") String ids,
            @Query("baby_id") long babyId,
            @Query("columns") int columns,
            @Query("rows") int rows
    );
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/play_history/upload")
    Single<BaseResponse> uploadPlayHistory(
            @Field("baby_id") long babyId,
            @Field("album_id") long albumId,
            @Field("track_id") long trackId,
            @Field("start_at") long startAt,
            @Field("end_at") long endAt,
            @Field("duration") long duration,
            @Field("break_second") long breakSecond,
            @Field("access_token") String accessToken
    );
    /**
     * Every numeric parameter is a primitive and is therefore always sent; only a null sort string
     * would be dropped, since Retrofit omits null query values.
     */
    @GET("miroria-openapi-xxm/ops/query_tracks")
    Single<RecordListPage> queryAlbumTracks(
            @Query("album_id") long albumId,      
            @Query("album_uid") long albumUid,    
            @Query("track_quality_level") int qualityLevel,
            @Query("page") int page,
            @Query("count") int count,
            @Query("sort") String sort,           
            @Query("current_uid") long currentUid,
            @Query("record_id") long recordId     
    );
    /**
     * Add and delete send the same three form fields; updateAlbumRemind below takes no baby_id and
     * returns ApiResponse instead of BaseResponse.
     */
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/subscribe/add_with_remind")
    Single<BaseResponse> addAlbumRemind(
            @Field("access_token") String token,
            @Field("baby_id") long babyId,
            @Field("album_id") long albumId
    );
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/subscribe/delete_with_remind")
    Single<BaseResponse> deleteAlbumRemind(
            @Field("access_token") String token,
            @Field("baby_id") long babyId,
            @Field("album_id") long albumId
    );
    @FormUrlEncoded
    @POST("miroria-openapi-xxm/subscribe/update_remind")
    Single<ApiResponse> updateAlbumRemind(
            @Field("access_token") String token,
            @Field("album_id") long albumId
    );
    /**
     * Combines page and count paging with columns and rows.
     */
    @GET("miroria-openapi-xxm/subscribe/get_albums_with_remind")
    Single<AlbumPage> getAlbumsWithRemind(
            @Query("access_token") String token,
            @Query("baby_id") long babyId,
            @Query("page") int page,
            @Query("count") int count,
            @Query("columns") int columns,
            @Query("rows") int rows
    );
    @GET("miroria-openapi-xxm/subscribe/is_subscribe")
    Single<SubscribeStatus> isSubscribed(
            @Query("access_token") String token,
            @Query("baby_id") long babyId,
            @Query("album_id") long albumId
    );
    /**
     * Ids are Strings here, unlike the long ids elsewhere in this interface; precise_restrict is
     * sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("miroria-api/openapi-jaltalor/smallClientApi/tracks/get_track_document_lrc")
    Single<LyricInfo> getTrackLyric(
            @Field("album_id") String albumId,
            @Field("supplier_code") String supplierCode,
            @Field("track_id") String trackId,
            @Field("precise_restrict") boolean preciseRestrict,
            @Field("access_token") String accessToken
    );
    @GET
    Single<LyricInfo> getLyricByUrl(@Url String url,
                               @Query("album_id") String albumId,
                               @Query("supplier_code") String supplierCode,
                               @Query("track_id") String trackId);
    /**
     * getSimplePlayInfo takes the same five values in a different order; Retrofit matches them by
     * annotation name, so the order matters only at the call site.
     */
    @GET("miroria-openapi-xxm/get_xxm_play_info")
    Single<PlayInfo> getPlayInfo(
            @Query("track_id") long trackId,
            @Query("track_quality_level") int trackQualityLevel,
            @Query("access_token") String accessToken,
            @Query("device") String device,
            @Query("album_id") long albumId
    );
    @GET("miroria-openapi-xxm/get_xxm_simple_info")
    Single<TrackPlayInfo> getSimplePlayInfo(
            @Query("access_token") String accessToken,
            @Query("album_id") long albumId,
            @Query("track_id") long trackId,
            @Query("track_quality_level") int qualityLevel,
            @Query("device") String device
    );
    /**
     * A bare GET with no parameters and no cache header.
     */
    @GET("miroria-openapi-iot/api/custom/course_authorization")
    Single<BannerAlbumCourse> getCourseAuthorization();
}
