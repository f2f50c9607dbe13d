/*
 * Declares Retrofit GETs for album search and for a hot-word list. Both return bare models rather
 * than ApiResponse.
 */
package app.remote.service;

import app.history.data.AlbumListPage;
import com.miroria.wearkid.core.http.api.entity.HotTipsResult;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {


    /**
     * Paging uses page and count. columns and rows are sent alongside them, with the access_token
     * passed as a query parameter.
     */
    @GET("miroria-openapi-xxm/search/albums")
    Single<AlbumListPage> searchAlbums(
            @Query("access_token") String token,
            @Query("q") String word,
            @Query("page") int page,
            @Query("count") int count,
            @Query("baby_id") long babyId,
            @Query("columns") int columns,
            @Query("rows") int rows
    );


    @GET("miroria-openapi-xxm/os/get_hot_word_list")
    Single<HotTipsResult> getHotWordList();


}
