/*
 * Fetches the learn-corner configuration as a list of ranking tags, with a fixed cache-age header
 * of 1800 and no parameters.
 */
package app.remote.service;

import java.util.List;

import app.history.data.ApiResponse;
import app.model.ranking.RankingTag;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface LearnCornerApi {
    @GET("miroria-smart-wear/api/learn_corner/get_learn_corner_config")
    @Headers({"cache-age:1800"})
    Single<ApiResponse<List<RankingTag>>> getLearnCornerConfig();
}
