package app.http.cache;

import app.util.CommonUtils;

import com.miroria.wearkid.core.http.cache.HttpCache;

import g.d0;
import g.e0;
import g.s;
import g.u;
import g.v;
import g.z;

import h.p;
import h.y;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Protocol;

/**
 * The request with defaults filled in is used only for the cache lookup. The strategy and the
 * network call start from the request as received.
 */
public class CacheInterceptor implements u {

    public final g.j0.d.h_2 cache;

    public CacheInterceptor(g.j0.d.h_2 cache) {
        this.cache = cache;
    }

    @Override
    public e0 a(u.a_2 chain) throws IOException {
        g.j0.f.f_2 realChain = (g.j0.f.f_2) chain;
        z request =
                realChain.f;

        // These header defaults affect only finalRequest, which is the cache lookup key.
        z.a_2 strategyRequest = new z.a_2(request);
        d0 requestBody = request.d_4;
        if (requestBody != null) {
            v contentType = requestBody.b();
            if (contentType != null) {
                strategyRequest.d("Content-Type", contentType.a);
            }

            long contentLength = requestBody.a();
            // A length of -1 means unknown, so the body is marked chunked. A known length replaces
            // any Transfer-Encoding.
            if (contentLength != -1) {
                strategyRequest.d("Content-Length", Long.toString(contentLength));
                strategyRequest.c.e("Transfer-Encoding");
            } else {
                strategyRequest.d("Transfer-Encoding", "chunked");
                strategyRequest.c.e("Content-Length");
            }
        }

        if (request.c.c("Host") == null) {
            strategyRequest.d("Host", g.j0.c_2.o(request.a, false));
        }

        if (request.c.c("Connection") == null) {
            strategyRequest.d("Connection", "Keep-Alive");
        }

        if (request.c.c("User-Agent") == null) {
            strategyRequest.d("User-Agent", "okhttp/3.12.1");
        }

        z finalRequest = strategyRequest.a();

        e0 cacheCandidate =
                cache != null ? cache.get(finalRequest) : null;

        long now = System.currentTimeMillis();
        // This is built from realChain.f, the original request, not from finalRequest.
        g.j0.d.d_2 strategy =
                new g.j0.d.d_2.a_2(now, realChain.f, cacheCandidate).a();

        z networkRequest = strategy.a;
        e0 cacheResponse = strategy.b;

        // Tracking runs for every request, including ones answered without the network.
        if (cache != null) {
            cache.trackResponse(strategy);
        }

        // The strategy rejected the candidate, so its body is closed here rather than left open.
        if (cacheCandidate != null && cacheResponse == null) {
            g.j0.c_2.f(cacheCandidate.g_4);
        }

        // If we're forbidden from using the network and the cache is insufficient, fail.
        if (networkRequest == null && cacheResponse == null) {
            e0.a_2 responseBuilder = new e0.a_2();
            responseBuilder.a = realChain.f;
            responseBuilder.b = Protocol.HTTP_1_1;
            responseBuilder.c = 504;
            responseBuilder.d_4 = "Unsatisfiable Request (only-if-cached)";
            responseBuilder.g_4 = g.j0.c_2.c;
            responseBuilder.k = -1L;
            responseBuilder.l = System.currentTimeMillis();
            return responseBuilder.a();
        }

        // If we don't need the network, we're done.
        if (networkRequest == null) {
            e0.a_2 responseBuilder = new e0.a_2(cacheResponse);
            responseBuilder.b(stripBody(cacheResponse));
            return responseBuilder.a();
        }

        e0 networkResponse = null;
        try {
            networkResponse = realChain.b(networkRequest, realChain.b, realChain.c, realChain.d_4);
        } finally {
            // If we're crashing on I/O or otherwise, don't leak the cache body.
            if (networkResponse == null && cacheCandidate != null) {
                g.j0.c_2.f(cacheCandidate.g_4);
            }
        }

        // If we have a cache response too, then we're doing a conditional get.
        if (cacheResponse != null) {
            // networkResponse cannot be null here, because the call above either returned or
            // threw. A 304 keeps the cached body.
            if (networkResponse.c == 304) {
                e0.a_2 responseBuilder = new e0.a_2(cacheResponse);
                // Combine cached headers with network headers.
                s cachedHeaders = cacheResponse.f;
                s networkHeaders = networkResponse.f;
                ArrayList<String> namesAndValues = new ArrayList<>(20);
                for (int i = 0, size = cachedHeaders.g(); i < size; i++) {
                    String fieldName = cachedHeaders.d(i);
                    String value = cachedHeaders.h(i);
                    if ("Warning".equalsIgnoreCase(fieldName) && value.startsWith("1")) {
                        continue; // Drop 100-level freshness warnings.
                    }
                    // Cached headers are kept if they are content headers, hop-by-hop headers, or
                    // headers the 304 does not resend.
                    if (isContentHeader(fieldName)
                            || !isEndToEndHeader(fieldName)
                            || networkHeaders.c(fieldName) == null) {
                        namesAndValues.add(fieldName);
                        namesAndValues.add(value.trim());
                    }
                }

                for (int i = 0, size = networkHeaders.g(); i < size; i++) {
                    String fieldName = networkHeaders.d(i);
                    // End-to-end headers from the network response, except content headers, are
                    // appended after the cached ones.
                    if (!isContentHeader(fieldName) && isEndToEndHeader(fieldName)) {
                        namesAndValues.add(fieldName);
                        namesAndValues.add(networkHeaders.h(i).trim());
                    }
                }
                s.a_2 headersBuilder = new s.a_2();
                Collections.addAll(headersBuilder.a, namesAndValues.toArray(new String[namesAndValues.size()]));
                responseBuilder.f = headersBuilder;
                responseBuilder.k = networkResponse.k;
                responseBuilder.l = networkResponse.l;
                responseBuilder.b(stripBody(cacheResponse));
                responseBuilder.f(stripBody(networkResponse));
                e0 response = responseBuilder.a();
                networkResponse.g_4.close();

                cache.trackConditionalCacheHit();
                cache.update(cacheResponse, response);
                return response;
            } else {
                // Any status other than 304 replaces the cached copy. The cached body is closed,
                // and the network response is used.
                g.j0.c_2.f(cacheResponse.g_4);
            }
        }

        e0.a_2 networkResponseBuilder = new e0.a_2(networkResponse);
        networkResponseBuilder.b(stripBody(cacheResponse));
        e0 response = networkResponseBuilder.a();

        if (cache != null) {
            // Only responses that pass both checks are offered to the cache. Others fall through
            // to the removal below.
            if (g.j0.f.e_2.b(response) && g.j0.d.d_2.a(response, networkRequest)) {
                // Offer this request to the cache.
                g.j0.d.c_2 cacheRequest = cache.put(response);
                if (cacheRequest != null) {
                    // Without a body sink nothing is copied, and the response is returned
                    // unwrapped.
                    y cacheBodyUnbuffered = ((HttpCache.CacheRequestImpl) cacheRequest).body;
                    if (cacheBodyUnbuffered != null) {
                        // Write the body to the cache while it is being read.
                        h.h_2 source = response.g_4.j();
                        h.g_2 cacheBody = p.c(cacheBodyUnbuffered);
                        CacheWritingSource cacheWritingSource =
                                new CacheWritingSource(this, source, cacheRequest, cacheBody);
                        String contentType = response.f.c("Content-Type");
                        long contentLength = response.g_4.f();
                        e0.a_2 cacheWritingBuilder = new e0.a_2(response);
                        // The body is replaced by one that writes into the cache as the caller
                        // reads. The cache request finishes only when that body reaches its end,
                        // fails or is closed.
                        cacheWritingBuilder.g_4 =
                                new g.j0.f.g_2(contentType, contentLength, new h.u(cacheWritingSource));
                        response = cacheWritingBuilder.a();
                    }
                }
                return response;
            }

            // A request whose method CommonUtils.isBodyMethod accepts drops any cached entry. A
            // failed removal is ignored so the network response still returns.
            if (CommonUtils.isBodyMethod(networkRequest.b)) {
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
    public static e0 stripBody(e0 response) {
        // Null gives null, and a response without a body is returned as it is.
        if (response != null && response.g_4 != null) {
            e0.a_2 responseBuilder = new e0.a_2(response);
            responseBuilder.g_4 = null;
            response = responseBuilder.a();
        }
        return response;
    }

    /**
     * True if the header is end-to-end, i.e. not one of the hop-by-hop headers.
     */
    public static boolean isEndToEndHeader(String name) {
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
        return "Content-Length".equalsIgnoreCase(fieldName)
                || "Content-Encoding".equalsIgnoreCase(fieldName)
                || "Content-Type".equalsIgnoreCase(fieldName);
    }
}
