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
import app.net.converter.PrimitiveConverterFactory;

import d.f.c.i_2;

import g.m;
import g.t;
import g.x;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.d0;
import l.e0;
import l.i0;
import l.z;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiFactory {

    public static boolean debug;

    public static e0 retrofit;

    /**
     * Clearing cachedClient makes getCachedClient build a new client with this call's debug flag,
     * instead of reusing one built with the other flag.
     */
    public static e0 buildRetrofit(boolean debug) {
        HttpClients.cachedClient = null;
        final z platform = z.a;
        final List converterFactories = new ArrayList<>();
        final List callAdapterFactories = new ArrayList<>();
        final x foundClient = HttpClients.getCachedClient(debug);
        x.b_2 builder = new x.b_2(foundClient);
        m dispatcher = new m();
        int maxRequests = HttpClients.maxRequests;
        // Checked before assignment, so setMaxRequests(0) surfaces here as
        // IllegalArgumentException.
        if (maxRequests < 1) {
            throw new IllegalArgumentException("max < 1: " + maxRequests);
        }
        synchronized (dispatcher) {
            dispatcher.a = maxRequests;
        }
        dispatcher.b();
        builder.w = true;
        builder.a = dispatcher;
        // Interceptors are added in this order; moving one changes the order they see each
        // request.
        builder.a(new CacheControlInterceptor());//动态指定接口缓存时间拦截器
        builder.f.add(new CacheAgeInterceptor());//强制缓时间拦截器
        builder.a(new TokenInterceptor());//Token拦截器
        builder.a(new CommonParamInterceptor());//公共请求参数、请求头拦截器
        builder.a(new RetryInterceptor(2));//重试拦截器
        builder.a(new TimeoutInterceptor());//动态设置请求时间间隔拦截器
        Object filterNames = HttpCache.FILTER_NAMES;
        File cacheDir = ContextUtils.context.getCacheDir();
        // The cache holds 8 * 1024 * 1024 = 8,388,608 bytes in the "http" folder under the app
        // cache directory.
        g.j0.d.h_2 internalCache = new HttpCache(new File(cacheDir, "http"), 8 * 1024 * 1024).internalCache;
        builder.a(new CacheInterceptor(internalCache));//请求缓存拦截器
        builder.b(20L, TimeUnit.SECONDS);
        builder.d(20L, TimeUnit.SECONDS);
        builder.A = g.j0.c_2.d("timeout", 20L, TimeUnit.SECONDS);
        if (debug) {
            //设置日志打印
            builder.e.remove(0);
            Object loggerCompanion = HttpLoggingInterceptor.c;
            HttpLogger logger = new HttpLogger();
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(logger);
            logInterceptor.d(HttpLoggingInterceptor.Level.BODY);
            builder.a(logInterceptor);
        }

        x client = new x(builder);

        i0.b(client, "client == null");
        i0.b(client, "factory == null");
        i0.b("https://api.audio.example/", "baseUrl == null");
        t baseUrl = t.j("https://api.audio.example/");
        i0.b(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // The primitive factory is added before a_2, so it is consulted first.
        PrimitiveConverterFactory primitiveFactory = new PrimitiveConverterFactory();
        i0.b(primitiveFactory, "factory == null");
        converterFactories.add(primitiveFactory);
        d.i.c.h.b.a_2 gsonFactory = new d.i.c.h.b.a_2(new i_2());
        i0.b(gsonFactory, "factory == null");
        converterFactories.add(gsonFactory);
        l.j0.a.g_2 callAdapterFactory = new l.j0.a.g_2(null, false);
        i0.b(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        Executor executor = platform.b();
        List allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        allCallAdapterFactories.addAll(platform.a(executor));
        // The + 1 reserves room for the l.a_2 placed at the front: two custom factories plus
        // platform.d() defaults need platform.d() + 3 slots.
        int capacity = converterFactories.size() + 1;
        List allConverterFactories = new ArrayList<>(platform.d() + capacity);
        // built-in converters go first, platform defaults last
        allConverterFactories.add(new l.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.c());
        // Both factory lists are wrapped as unmodifiable before being handed over.
        return new e0(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), executor, false);
    }

    @SuppressWarnings("unchecked")
    public static <T> T createService(final Class<T> service) {
        // Built once. debug is read only on this first build; changing it later has no effect
        // while retrofit is non-null.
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
        e0 instance = ApiFactory.retrofit;
        // Only interfaces that extend nothing are accepted; anything else throws before a proxy is
        // created.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // When instance.f is set, b() runs up front for each declared method that is neither
        // static nor matched by platform.f.
        if (instance.f) {
            z platform = z.a;
            for (Method method : service.getDeclaredMethods()) {
                if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                    instance.b(method);
                }
            }
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new d0(instance, service));
    }
}
