/*
 * Declares one Retrofit GET that returns a bare LimitFreeQrCodeInfo, not wrapped in ApiResponse,
 * for a String uid, with a cache-age header of 300.
 */
package app.remote.service;

import app.history.data.LimitFreeQrCodeInfo;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface LimitFreeApi {

    @GET("miroria-openapi-xxm/get_limit_free_album_unlock_qrcode")
    @Headers({"cache-age:300"})
    Single<LimitFreeQrCodeInfo> getLimitFreeUnlockQrcode(
            @Query("uid") String uid
    );

}
