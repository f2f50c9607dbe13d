/*
 * Serves responses from an OkHttp InternalCache and writes cacheable network responses back into
 * it. It first fills in default body, Host, Connection and User-Agent headers to form the request
 * used for the cache lookup. CacheStrategy then chooses between the cached copy, the network, a
 * conditional request or a synthetic 504. A 304 merges the cached and network headers and updates
 * the entry. A cacheable network response gets its body wrapped in CacheWritingSource, so the
 * cache fills as the caller reads.
 */
package app.http.cache;

import app.util.CommonUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Protocol;

public class CacheInterceptor implements Interceptor {

    /**
     * May be null; every use is then either guarded by a null check or lies on a path that needs a
     * cached response, which a null cache cannot produce.
     */
    public final InternalCache cache;

    public CacheInterceptor(InternalCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request =
                chain.request();

        // The headers added below shape finalRequest only, and finalRequest is used solely for
        // cache.get; the strategy and the network call work from the request the chain supplied.
        Request.Builder strategyRequest = request.newBuilder();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                strategyRequest.header("Content-Type", contentType.toString());
            }

            long contentLength = requestBody.contentLength();
            // A known length sets Content-Length and drops chunking, so 512 gives Content-Length:
            // 512. A length of -1 means unknown, so the request is marked chunked instead.
            if (contentLength != -1) {
                strategyRequest.header("Content-Length", Long.toString(contentLength));
                strategyRequest.removeHeader("Transfer-Encoding");
            } else {
                strategyRequest.header("Transfer-Encoding", "chunked");
                strategyRequest.removeHeader("Content-Length");
            }
        }

        // Defaults are filled in only when absent, so caller-set Host, Connection and User-Agent
        // values win.
        if (request.header("Host") == null) {
            strategyRequest.header("Host", Util.hostHeader(request.url(), false));
        }

        if (request.header("Connection") == null) {
            strategyRequest.header("Connection", "Keep-Alive");
        }

        if (request.header("User-Agent") == null) {
            strategyRequest.header("User-Agent", "okhttp/3.12.1");
        }

        Request finalRequest = strategyRequest.build();

        Response cacheCandidate =
                cache != null ? cache.get(finalRequest) : null;

        long now = System.currentTimeMillis();
        // This is built from chain.request(), the original request, not from finalRequest.
        CacheStrategy strategy =
                new CacheStrategy.Factory(now, chain.request(), cacheCandidate).get();

        Request networkRequest = strategy.networkRequest;
        Response cacheResponse = strategy.cacheResponse;

        if (cache != null) {
            // Records the strategy outcome before any branch returns, so each request is counted
            // once.
            cache.trackResponse(strategy);
        }

        // The cache had an entry but the strategy rejected it, so its body is closed here to
        // release it.
        if (cacheCandidate != null && cacheResponse == null) {
            Util.closeQuietly(cacheCandidate.body());
        }

        // If we're forbidden from using the network and the cache is insufficient, fail.
        if (networkRequest == null && cacheResponse == null) {
            Response.Builder responseBuilder = new Response.Builder();
            responseBuilder.request(chain.request());
            responseBuilder.protocol(Protocol.HTTP_1_1);
            responseBuilder.code(504);
            responseBuilder.message("Unsatisfiable Request (only-if-cached)");
            // EMPTY_RESPONSE gives callers a non-null body to read, and sentRequestAtMillis -1
            // marks that nothing was sent.
            responseBuilder.body(Util.EMPTY_RESPONSE);
            responseBuilder.sentRequestAtMillis(-1L);
            responseBuilder.receivedResponseAtMillis(System.currentTimeMillis());
            return responseBuilder.build();
        }

        // If we don't need the network, we're done.
        if (networkRequest == null) {
            // This is a cache-only answer: the bodiless copy set as cacheResponse marks the
            // source, while the full body stays on the returned response.
            Response.Builder responseBuilder = cacheResponse.newBuilder();
            responseBuilder.cacheResponse(stripBody(cacheResponse));
            return responseBuilder.build();
        }

        Response networkResponse = null;
        try {
            networkResponse = chain.proceed(networkRequest);
        } finally {
            // If we're crashing on I/O or otherwise, don't leak the cache body.
            if (networkResponse == null && cacheCandidate != null) {
                Util.closeQuietly(cacheCandidate.body());
            }
        }

        // If we have a cache response too, then we're doing a conditional get.
        if (cacheResponse != null) {
            // networkResponse is non-null here, because the finally block only cleans up and any
            // exception from proceed has already left the method.
            if (networkResponse.code() == 304) {
                Response.Builder responseBuilder = cacheResponse.newBuilder();
                // Combine cached headers with network headers.
                Headers cachedHeaders = cacheResponse.headers();
                Headers networkHeaders = networkResponse.headers();
                ArrayList<String> namesAndValues = new ArrayList<>(20);
                // The first pass keeps every cached header except 1xx Warnings and except
                // end-to-end, non-content headers that the 304 also carries; the second pass
                // supplies those.
                for (int i = 0, size = cachedHeaders.size(); i < size; i++) {
                    String fieldName = cachedHeaders.name(i);
                    String value = cachedHeaders.value(i);
                    if ("Warning".equalsIgnoreCase(fieldName) && value.startsWith("1")) {
                        continue; // Drop 100-level freshness warnings.
                    }
                    if (isContentHeader(fieldName)
                            || !isEndToEndHeader(fieldName)
                            || networkHeaders.get(fieldName) == null) {
                        namesAndValues.add(fieldName);
                        namesAndValues.add(value.trim());
                    }
                }

                // The second pass adds the 304's end-to-end, non-content headers. An ETag present
                // in both therefore takes the network value, while Content-Type always stays from
                // the cache.
                for (int i = 0, size = networkHeaders.size(); i < size; i++) {
                    String fieldName = networkHeaders.name(i);
                    if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                        namesAndValues.add(fieldName);
                        namesAndValues.add(networkHeaders.value(i).trim());
                    }
                }
                // Headers.of takes alternating names and values, which is why each kept header
                // added two list entries.
                responseBuilder.headers(Headers.of(namesAndValues.toArray(new String[namesAndValues.size()])));
                responseBuilder.sentRequestAtMillis(networkResponse.sentRequestAtMillis());
                responseBuilder.receivedResponseAtMillis(networkResponse.receivedResponseAtMillis());
                responseBuilder.cacheResponse(stripBody(cacheResponse));
                responseBuilder.networkResponse(stripBody(networkResponse));
                Response response = responseBuilder.build();
                // The 304 body is not part of the merged response, so it is closed here since
                // nothing else reads it.
                networkResponse.body().close();

                // cache is non-null here, because a cacheResponse can only come from a candidate
                // read out of it.
                cache.trackConditionalCacheHit();
                cache.update(cacheResponse, response);
                return response;
            } else {
                // Any status other than 304 replaces the cached copy, so the cache body is
                // released and the network response is returned below.
                Util.closeQuietly(cacheResponse.body());
            }
        }

        Response.Builder networkResponseBuilder = networkResponse.newBuilder();
        // cacheResponse may be null on this path, and stripBody returns null for it.
        networkResponseBuilder.cacheResponse(stripBody(cacheResponse));
        Response response = networkResponseBuilder.build();

        if (cache != null) {
            // Only responses that have a body and that CacheStrategy deems storable are offered to
            // put. If put or its body sink returns null, the response is returned without the
            // wrapper.
            if (HttpHeaders.hasBody(response) && CacheStrategy.isCacheable(response, networkRequest)) {
                // Offer this request to the cache.
                CacheRequest cacheRequest = cache.put(response);
                if (cacheRequest != null) {
                    Sink cacheBodyUnbuffered = cacheRequest.body();
                    if (cacheBodyUnbuffered != null) {
                        // Write the body to the cache while it is being read.
                        BufferedSource source = response.body().source();
                        BufferedSink cacheBody = Okio.buffer(cacheBodyUnbuffered);
                        // The wrapper copies each chunk read into cacheBody. The content type and
                        // length are carried over so that the new body reports the same values as
                        // the old one.
                        CacheWritingSource cacheWritingSource =
                                new CacheWritingSource(this, source, cacheRequest, cacheBody);
                        String contentType = response.header("Content-Type");
                        long contentLength = response.body().contentLength();
                        Response.Builder cacheWritingBuilder = response.newBuilder();
                        cacheWritingBuilder.body(
                                new RealResponseBody(contentType, contentLength, Okio.buffer(cacheWritingSource)));
                        response = cacheWritingBuilder.build();
                    }
                }
                return response;
            }

            // A non-cached response to a method that CommonUtils.isBodyMethod accepts evicts any
            // stored entry for that request; a failed removal is ignored.
            if (CommonUtils.isBodyMethod(networkRequest.method())) {
                try {
                    cache.remove(networkRequest);
                } catch (IOException ignored) {
                    // The cache cannot be written.
                }
            }
        }

        return response;
    }

    /**
     * Returns a copy of the response without its body.
     */
    public static Response stripBody(Response response) {
        // Null and bodyless responses are returned as they are. Otherwise the method returns a
        // rebuilt response with a null body, as OkHttp requires for the cacheResponse and
        // networkResponse fields.
        if (response != null && response.body() != null) {
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.body(null);
            response = responseBuilder.build();
        }
        return response;
    }

    /**
     * True if the header is end-to-end, i.e. not one of the hop-by-hop headers.
     */
    public static boolean isEndToEndHeader(String name) {
        // Matching ignores case, so "connection" counts as hop-by-hop. The 304 merge never takes
        // these eight names from the network response.
        return !"Connection".equalsIgnoreCase(name)
                && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name)
                && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name)
                && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name)
                && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * True if the header describes the body's length, encoding or type.
     */
    public static boolean isContentHeader(String fieldName) {
        // During a 304 merge these headers always come from the cached response, since a 304
        // carries no body of its own.
        return "Content-Length".equalsIgnoreCase(fieldName)
                || "Content-Encoding".equalsIgnoreCase(fieldName)
                || "Content-Type".equalsIgnoreCase(fieldName);
    }
}
