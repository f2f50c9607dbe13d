package com.miroria.wearkid.core.http.cache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.InternalCache;

/**
 * The HTTP disk cache behind CacheInterceptor: OkHttp's Cache, keyed by the request URL without
 * the query parameters that change on every signed request (FILTER_NAMES), so that a repeated
 * GET can find its cached copy.
 */
public class HttpCache {
    /**
     * Renewed by CommonParamInterceptor for each request, so left out of the cache key.
     */
    public static final List<String> FILTER_NAMES = Arrays.asList("nonce", "timestamp", "sig");

    public final Cache cache;
    public final InternalCache internalCache;

    public HttpCache(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
        final InternalCache target;
        try {
            // OkHttp hands its cache to interceptors only through this package-private field.
            Field field = Cache.class.getDeclaredField("internalCache");
            field.setAccessible(true);
            target = (InternalCache) field.get(cache);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        internalCache = new InternalCache() {
            @Override
            public Response get(Request request) throws IOException {
                return target.get(filter(request));
            }

            @Override
            public CacheRequest put(Response response) throws IOException {
                return target.put(filter(response));
            }

            @Override
            public void remove(Request request) throws IOException {
                target.remove(filter(request));
            }

            @Override
            public void update(Response cached, Response network) {
                target.update(cached, filter(network));
            }

            @Override
            public void trackConditionalCacheHit() {
                target.trackConditionalCacheHit();
            }

            @Override
            public void trackResponse(CacheStrategy cacheStrategy) {
                target.trackResponse(cacheStrategy);
            }
        };
    }

    static Request filter(Request request) {
        HttpUrl.Builder url = request.url().newBuilder();
        for (String name : FILTER_NAMES) {
            url.removeAllQueryParameters(name);
        }
        return request.newBuilder().url(url.build()).build();
    }

    static Response filter(Response response) {
        return response.newBuilder().request(filter(response.request())).build();
    }
}
