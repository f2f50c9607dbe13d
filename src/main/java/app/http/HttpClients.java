package app.http;

import app.http.cache.RetryInterceptor;

import g.x;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClients {
    /**
     * Always throws, so the class is used only through its static members.
     */
    public HttpClients() throws IllegalAccessException {
        throw new IllegalAccessException("");
    }

    public static volatile x cachedClient = null;

    public static int maxRequests = 64;

    /**
     * No check here; values below 1 are rejected later in ApiFactory.buildRetrofit.
     */
    public static void setMaxRequests(int maxRequests) {
        HttpClients.maxRequests = maxRequests;
    }

    /**
     * Builds a new client from the default one on each call, with 20-second settings,
     * RetryInterceptor(2) and header logging. cachedClient is never changed here.
     */
    public static x createClient() {
        x.b_2 builder = new x.b_2(getDefaultClient());
        builder.w = true;
        builder.b(20L, TimeUnit.SECONDS);
        builder.d(20L, TimeUnit.SECONDS);
        builder.A = g.j0.c_2.d("timeout", 20L, TimeUnit.SECONDS);
        builder.a(new RetryInterceptor(2));
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        logInterceptor.d(HttpLoggingInterceptor.Level.HEADERS);
        builder.a(logInterceptor);
        return new x(builder);
    }

    public static x getDefaultClient() {
        return getCachedClient(false);
    }

    /**
     * Double-checked locking on the volatile field. isDebug matters only for the first build;
     * later calls return the existing client whatever they pass.
     */
    public static x getCachedClient(boolean isDebug) {

        if (cachedClient == null) {
            synchronized (HttpClients.class) {
                if (cachedClient == null) {
                    x.b_2 builder = new x.b_2();
                    if (isDebug) {
                        //设置日志打印
                        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                        logInterceptor.d(HttpLoggingInterceptor.Level.BODY);
                        builder.a(logInterceptor);
                    }
                    cachedClient = new x(builder);
                }
            }
        }
        return cachedClient;
    }
}
