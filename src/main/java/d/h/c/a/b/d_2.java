package d.h.c.a.b;

import com.ximalaya.ting.android.xmtrace.model.UploadEvent;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The settings that the trace SDK asks its host for (AnalyticsConfig supplies them).
 */
public interface d_2 {

    boolean e();

    long a();

    String c();

    boolean b();

    OkHttpClient i(String tag);

    String j();

    Map<String, String> l();

    Map<String, String> g();

    int h();

    String d();

    void k(String event, String type, String content);

    void n(long time, String query);

    void m(String xmPushEvent, String xmPushAction, Map<String, Object> values);

    void f(String event, String type, String content, UploadEvent ev);
}
