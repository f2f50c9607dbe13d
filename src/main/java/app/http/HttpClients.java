/*
 * Static holder for a lazily built base OkHttpClient and the dispatcher request limit.
 * getCachedClient builds the base client once under the class lock and adds a BODY logger only if
 * that first caller asks for debug. Later calls return the same client whatever flag they pass.
 * getDefaultClient is that call with false, and createClient derives a separate client from it
 * with retries, 20-second timeouts and header logging. ApiFactory clears cachedClient before each
 * build so that its own flag applies.
 */
package app.http;

import app.http.cache.RetryInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClients {
    /**
     * Always throws, so the class is used only through its static members.
     */
    public HttpClients() throws IllegalAccessException {
        throw new IllegalAccessException("");
    }

    public static volatile OkHttpClient cachedClient = null;

    /**
     * ApiFactory copies this into each new Dispatcher, so a change affects only clients built
     * afterwards.
     */
    public static int maxRequests = 64;

    public static void setMaxRequests(int maxRequests) {
        HttpClients.maxRequests = maxRequests;
    }

    /**
     * Each call builds a new client; OkHttp's newBuilder() shares the base client's connection
     * pool and dispatcher.
     */
    public static OkHttpClient createClient() {
        OkHttpClient.Builder builder = getDefaultClient().newBuilder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.addInterceptor(new RetryInterceptor(2));
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // HEADERS logs request and response lines and headers, but not bodies.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        builder.addInterceptor(logInterceptor);
        return builder.build();
    }

    public static OkHttpClient getDefaultClient() {
        return getCachedClient(false);
    }

    public static OkHttpClient getCachedClient(boolean isDebug) {

        // The first caller's isDebug decides. For example, getDefaultClient() followed by
        // getCachedClient(true) still returns the client without a logger.
        if (cachedClient == null) {
            synchronized (HttpClients.class) {
                if (cachedClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    if (isDebug) {
                        //设置日志打印
                        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(logInterceptor);
                    }
                    cachedClient = builder.build();
                }
            }
        }
        return cachedClient;
    }
}
