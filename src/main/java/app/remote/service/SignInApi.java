/*
 * Declares two Retrofit calls for daily sign-in: a form POST that signs the user in and a GET for
 * the sign-in calendar. Both use the v4 path, are keyed by a String user_id and unwrap ApiResponse
 * into RxJava Singles.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.history.data.SignInData;
import app.history.data.SignInResponse;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SignInApi {

    /**
     * 签到。
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/signIn/sign_in/v4")
    Single<ApiResponse<SignInResponse>> signIn(
            @Field("user_id") String userId);

    /**
     * 获取签到日历。
     */
    @GET("miroria-smart-wear/api/signIn/get_user_sign_in_calendar/v4")
    Single<ApiResponse<SignInData>> getSignInCalendar(
            @Query("user_id") String userId);

}
