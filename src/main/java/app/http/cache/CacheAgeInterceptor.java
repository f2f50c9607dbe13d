package app.http.cache;

import android.text.TextUtils;

import app.context.JsonUtils;

import g.e0;
import g.u;
import g.z;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CacheAgeInterceptor implements u {

    @Override
    public e0 a(u.a_2 chain) throws IOException {
        g.j0.f.f_2 realChain = (g.j0.f.f_2) chain;
        z request = realChain.f;
        // A request with no headers cannot carry skip-cache or cache-age, so it goes straight
        // through.
        if (request.c.g() == 0) {
            return realChain.b(request, realChain.b, realChain.c, realChain.d_4);
        }

        // skip-cache works only for GET. Other methods fall through to the cache-age handling.
        if (!TextUtils.isEmpty(request.c.c("skip-cache")) && "GET".equals(request.b)) {
            return realChain.b(
                    new z.a_2(request).b(g.d_2.n).a(), realChain.b, realChain.c, realChain.d_4);
        }

        e0 response = realChain.b(request, realChain.b, realChain.c, realChain.d_4);
        String cacheControl = response.f.c("Cache-Control");
        // A Cache-Control header from the server wins, and cache-age only fills the gap.
        if (!TextUtils.isEmpty(cacheControl)) {
            return response;
        }

        String cacheAge = request.c.c("cache-age");
        if (TextUtils.isEmpty(cacheAge)) {
            return response;
        }

        // A cache-age of zero leaves the response untouched, and a negative one throws below.
        int age = JsonUtils.parseInt(cacheAge);
        if (age == 0) {
            return response;
        }

        // Build a max-age cache control from the requested cache age
        g.d_2.a_2 cacheControlBuilder = new g.d_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        if (age < 0) {
            throw new IllegalArgumentException("maxAge < 0: " + age);
        }
        long maxAgeSeconds = unit.toSeconds(age);
        // For example, a cache-age of 3600 gives max-age of 3600 seconds.
        cacheControlBuilder.b = maxAgeSeconds > 2147483647L ? Integer.MAX_VALUE : (int) maxAgeSeconds;
        g.d_2 cacheControlRes = new g.d_2(cacheControlBuilder);
        e0.a_2 responseBuilder = new e0.a_2(response);
        responseBuilder.f.e("Pragma");
        responseBuilder.d("Cache-Control", cacheControlRes.toString());
        return responseBuilder.a();
    }
}
