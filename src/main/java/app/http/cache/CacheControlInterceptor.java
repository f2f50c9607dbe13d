/*
 * Picks a cache policy for each request. Requests without headers pass through unchanged, and a
 * GET with skip-cache is forced to the network. When the device reports no network, the request is
 * rebuilt with FORCE_CACHE so that only a cached response can answer it.
 */
package app.http.cache;

import android.text.TextUtils;

import app.context.ContextUtils;
import app.util.CommonUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //设置缓存策略
        if (request.headers().size() == 0) {//没有请求头,直接请求
            return chain.proceed(request);
        }

        if (!TextUtils.isEmpty(request.header("skip-cache")) && "GET".equals(request.method())) {
            return chain.proceed(
                    request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build());
        }

        // Offline requests are rebuilt with FORCE_CACHE. Online ones go out as they came, apart from
        // the rebuild.
        Request.Builder strategyRequest = request.newBuilder();
        //无网
        if (!CommonUtils.isNetworkAvailable(ContextUtils.appContext)) {
            // With FORCE_CACHE, OkHttp answers from the cache, or with a 504 when no usable entry
            // exists, and never tries the network.
            strategyRequest.cacheControl(CacheControl.FORCE_CACHE);
        }

        Response response = chain.proceed(strategyRequest.build());
        return response;
    }
}
