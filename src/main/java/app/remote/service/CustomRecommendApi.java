/*
 * Declares Retrofit endpoints for custom recommended content, each returning an RxJava Observable
 * of ApiResponse and sending a cache-age header of 3600.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.ranking.content.ContentPage;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import java.util.Map;

public interface CustomRecommendApi {


    @GET("miroria-api/openapi-jaltalor/xxm/get_custom_recommend_content")
    @Headers({"cache-age:3600"})
    Observable<ApiResponse<ContentPage>> getCustomRecommendContent(@Query("recommend_type") int recommendType, @Query("uid") String uid);

    /**
     * Sends one int under the query name recommend_type_list and reads back a map from Integer
     * keys to String values.
     */
    @GET("miroria-api/openapi-jaltalor/xxm/check_custom_recommend_type_exist")
    @Headers({"cache-age:3600"})
    Observable<ApiResponse<Map<Integer, String>>> checkCustomRecommendTypeExist(@Query("recommend_type_list") int recommendType);
}
