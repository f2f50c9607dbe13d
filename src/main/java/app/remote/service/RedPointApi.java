/*
 * Declares Retrofit calls that read red-point markers for a set of modules and report a click on
 * one marker. Both return an RxJava Single of ApiResponse.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.history.data.RedPointModules;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RedPointApi {

    /**
     * modules travels as one String, not as a list, and userId is sent as a long.
     */
    @GET("miroria-smart-wear/api/red_point/v1/get_red_point")
    Single<ApiResponse<RedPointModules>> getRedPoint(@Query("modules") String modules,
                                                             @Query("user_id") long userId);

    /**
     * Names the clicked marker by its long id and module; the reply body is a String.
     */
    @FormUrlEncoded
    @POST("miroria-smart-wear/api/red_point/v1/click_red_point")
    Single<ApiResponse<String>> clickRedPoint(@Field("id") long id,
                                          @Field("module") String module,
                                          @Field("user_id") long userId);
}
