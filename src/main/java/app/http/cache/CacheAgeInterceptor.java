/*
 * Lets a request's own cache-age header set how long OkHttp may cache its response, but only when
 * the server sent no Cache-Control of its own. Requests without headers pass straight through. A
 * GET carrying skip-cache is sent with FORCE_NETWORK so that it bypasses any cached copy.
 */
package app.http.cache;

import android.text.TextUtils;

import app.context.JsonUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CacheAgeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A request with no headers can carry neither skip-cache nor cache-age, so it goes through
        // unchanged.
        if (request.headers().size() == 0) {
            return chain.proceed(request);
        }

        if (!TextUtils.isEmpty(request.header("skip-cache")) && "GET".equals(request.method())) {
            return chain.proceed(
                    request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
        }

        Response response = chain.proceed(request);
        String cacheControl = response.header("Cache-Control");
        // A server-sent Cache-Control wins, and cache-age only fills the gap when that header is
        // absent.
        if (!TextUtils.isEmpty(cacheControl)) {
            return response;
        }

        String cacheAge = request.header("cache-age");
        if (TextUtils.isEmpty(cacheAge)) {
            return response;
        }

        int age = JsonUtils.parseInt(cacheAge);
        // An age of zero means no override, so the response keeps its headers.
        if (age == 0) {
            return response;
        }

        // Build a max-age cache control from the requested cache age
        CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Negative ages fail here before reaching the builder; for example, cache-age -5 throws.
        if (age < 0) {
            throw new IllegalArgumentException("maxAge < 0: " + age);
        }
        cacheControlBuilder.maxAge(age, unit);
        CacheControl cacheControlRes = cacheControlBuilder.build();
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.removeHeader("Pragma");
        responseBuilder.header("Cache-Control", cacheControlRes.toString());
        return responseBuilder.build();
    }
}
