/*
 * Fetches the screen pop-up, content limit and boot configuration through three independent
 * Retrofit GET calls, each returning an RxJava Single. getBootConfig takes a boxed Long user id,
 * so passing null drops user_id from the query.
 */
package app.remote.service;

import com.miroria.wearkid.core.http.api.entity.Configure;

import app.history.data.LimitResponse;
import app.history.data.ScreenPop;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigApi {
    @GET("miroria-smart-wear/api/config/screen_pop/2")
    Single<ScreenPop> getScreenPopConfig(
            @Query("show_system_type") int systemTypeNo,
            @Query("show_terminal_type") int terminalTypeNo,
            @Query("uid") String uid
    );
    @GET("miroria-platform/api/contentlimit/view/minimum/get_all_limit")
    Single<LimitResponse> getContentLimit(@Query("uid") String uid);
    @GET("miroria-smart-wear/api/config/get_app_boot_config/2")
    Single<Configure> getBootConfig(@Query("boot") boolean bootFlag, @Query("user_id") Long uid, @Query("is_vip") boolean isVip);
}
