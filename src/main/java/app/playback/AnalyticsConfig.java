/*
 * Implements a callback interface whose methods mostly return fixed values: true for both boolean
 * queries, null or empty strings and maps, zero for the int, and the shared default HTTP client
 * for any tag. Only the long-valued method reads app state, returning the logged-in user's parsed
 * uid. The four void callbacks are empty.
 */
package app.playback;

import com.ximalaya.ting.android.xmtrace.model.UploadEvent;
import com.miroria.wearkid.core.db.entity.UserInfo;

import app.context.JsonUtils;
import app.http.HttpClients;

import java.util.Map;

public class AnalyticsConfig implements d.h.c.a.b.d_2 {
    @Override
    public boolean e() {
        return true;
    }

    @Override
    public long a() {
        // Returns 0 both when nobody is logged in and when the user info is null, so 0 covers the
        // logged-out case and a missing user record alike.
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                return JsonUtils.parseLong(userInfo.uid);
            }
        }
        return 0;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public okhttp3.OkHttpClient i(String tag) {
        // The tag argument is ignored, so every call gets the same default client.
        return HttpClients.getDefaultClient();
    }

    @Override
    public String j() {
        return "";
    }

    @Override
    public Map<String, String> l() {
        return null;
    }

    @Override
    public Map<String, String> g() {
        return null;
    }

    @Override
    public int h() {
        return 0;
    }

    @Override
    public String d() {
        return null;
    }

    @Override
    public void k(String event, String type, String content) {

    }

    @Override
    public void n(long time, String query) {

    }

    @Override
    public void m(String xmPushEvent, String xmPushAction, Map<String, Object> values) {

    }

    @Override
    public void f(String event, String type, String content, UploadEvent ev) {

    }
}
