/*
 * Lazily builds the app's single Retrofit instance and creates service interfaces from it.
 * createService builds it once under a lock, using the debug flag. buildRetrofit resets and
 * rebuilds the base OkHttpClient through HttpClients, then derives a client with a fresh
 * dispatcher, a chain of interceptors, a disk cache and 20-second timeouts. It pairs that client
 * with primitive and Gson converters and an RxJava2 call adapter. hostUrl lets a system property
 * redirect the base URL.
 */
package app.http;

import com.miroria.wearkid.core.http.cache.HttpCache;

import app.context.ContextUtils;
import app.http.cache.CacheAgeInterceptor;
import app.http.cache.CacheControlInterceptor;
import app.http.cache.CacheInterceptor;
import app.http.cache.CommonParamInterceptor;
import app.http.cache.RetryInterceptor;
import app.http.cache.TimeoutInterceptor;
import app.http.cache.TokenInterceptor;
import app.net.converter.GsonConverterFactory;
import app.net.converter.PrimitiveConverterFactory;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.cache.InternalCache;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiFactory {

    /**
     * Read only on the first createService call; changing it afterwards has no effect once
     * retrofit is built.
     */
    public static boolean debug;

    public static Retrofit retrofit;

    public static Retrofit buildRetrofit(boolean debug) {
        // Clearing cachedClient forces getCachedClient to build a fresh base client with this
        // call's debug value; otherwise a client built earlier with another flag would be reused.
        HttpClients.cachedClient = null;
        final OkHttpClient foundClient = HttpClients.getCachedClient(debug);
        OkHttpClient.Builder builder = foundClient.newBuilder();
        Dispatcher dispatcher = new Dispatcher();
        // Read at build time, so HttpClients.setMaxRequests must run before the first
        // createService call to take effect.
        int maxRequests = HttpClients.maxRequests;
        dispatcher.setMaxRequests(maxRequests);
        builder.retryOnConnectionFailure(true);
        builder.dispatcher(dispatcher);
        // Application interceptors run in the order they are added, after any the base client
        // already carried. The network interceptor added next runs only for calls that actually
        // reach the network.
        builder.addInterceptor(new CacheControlInterceptor());//动态指定接口缓存时间拦截器
        builder.addNetworkInterceptor(new CacheAgeInterceptor());//强制缓时间拦截器
        builder.addInterceptor(new TokenInterceptor());//Token拦截器
        builder.addInterceptor(new CommonParamInterceptor());//公共请求参数、请求头拦截器
        builder.addInterceptor(new RetryInterceptor(2));//重试拦截器
        builder.addInterceptor(new TimeoutInterceptor());//动态设置请求时间间隔拦截器
        Object filterNames = HttpCache.FILTER_NAMES;
        File cacheDir = ContextUtils.appContext.getCacheDir();
        // Cache files go under the http folder in the app's cache directory; only the
        // InternalCache view is handed to CacheInterceptor.
        InternalCache internalCache = new HttpCache(new File(cacheDir, "http"), 8 * 1024 * 1024).internalCache;
        builder.addInterceptor(new CacheInterceptor(internalCache));//请求缓存拦截器
        // These values override the base client's timeouts.
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        if (debug) {
            //设置日志打印
            builder.interceptors().remove(0);
            HttpLogger logger = new HttpLogger();
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(logger);
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logInterceptor);
        }

        OkHttpClient client = builder.build();

        // The primitive factory is added before the Gson one, so it is consulted first; Retrofit
        // puts its built-in converters first and the platform defaults last.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(hostUrl("https://api.audio.example/"))
                .addConverterFactory(new PrimitiveConverterFactory())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The system property wearkid.server (e.g. "http://127.0.0.1:54321") points every host that
     * the app names at that origin, keeping the path (ws:// for a wss:// socket). Unset, the given
     * URL stays.
     */
    public static String hostUrl(String url) {
        String server = System.getProperty("wearkid.server");
        if (server == null) {
            return url;
        }
        return (url.startsWith("wss:") ? server.replaceFirst("^http", "ws") : server) + url.replaceFirst("^\\w+://[^/]*", "");
    }

    /**
     * The second check inside the class lock keeps concurrent first callers from building two
     * instances; later calls skip the lock.
     */
    public static <T> T createService(final Class<T> service) {
        if (retrofit == null) {
            synchronized (ApiFactory.class) {
                if (retrofit == null) {
                    if (debug) {
                        retrofit = buildRetrofit(true);
                    } else {
                        retrofit = buildRetrofit(false);
                    }
                }
            }
        }
        // Each call returns a new proxy for the interface, all backed by the same Retrofit and
        // client.
        return retrofit.create(service);
    }
}
