/*
 * Exchanges a user's integral for a track or for experience, and reads the exchange rule and
 * whether track exchange is allowed. Each is a Retrofit call returning an RxJava Single; the two
 * exchange POSTs return a raw ApiResponse, while the two reads type its payload.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.history.data.ExchangeStatus;
import app.history.data.IntegralRules;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExchangeApi {
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/exchange/integral_to_track")
    Single<ApiResponse> exchangeIntegralForTrack(
            @Field("user_id") long userId,
            @Field("track_id") long trackId
    );
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/exchange/integral_to_exp")
    Single<ApiResponse> exchangeIntegralForExp(@Field("user_id") long userId);
    /**
     * The fixed cache-age header of 3600 goes with every call. The rule id 1 is part of the path,
     * so callers cannot choose another rule.
     */
    @GET("miroria-smart-wear/api/exchange/get_rule/1")
    @Headers({"cache-age:3600"})
    Single<ApiResponse<IntegralRules>> getExchangeRule();
    
    @GET("miroria-smart-wear/api/exchange/check_status_for_exchange_track")
    Single<ApiResponse<ExchangeStatus>> checkExchangeTrackStatus(@Query("user_id") long userId);
}
