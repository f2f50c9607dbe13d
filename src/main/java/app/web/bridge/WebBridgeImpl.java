/*
 * Carries out page actions for a web page on behalf of the BaseActivity in the activity field:
 * closing the page, opening native screens by type, login checks, logout and track playback. Each
 * method reads activity when it is called, so the field must be set first. Login checks share
 * state: loginCallback holds the one pending callback, and loginListenerRegistered attaches the
 * user-info observer only once per bridge.
 */
package app.web.bridge;

import android.util.Log;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.playback.UserManager;
import d.i.c.h.schema.SchemaRouter;
import app.util.StringUtils;

public class WebBridgeImpl implements WebBridge {
    private static final String TAG = "XiaoyaH5";

    public BaseActivity activity;
    public LoginCallback loginCallback;
    /**
     * 是否注册过LiveData.
     */
    public boolean loginListenerRegistered = false;

    public void finishPage() {
        BaseActivity current = activity;
        // An activity that implements FinishInterceptor and returns true stays open. Otherwise,
        // including when it is no interceptor, finish is called.
        if (current instanceof FinishInterceptor && ((FinishInterceptor) current).interceptFinish()) {
            Log.i(TAG, "callSDKFinishPage() onFinishPage");
            return;
        }

        activity.finish();
    }

    public void finishPageImmediately() {
        BaseActivity current = activity;
        // Same check as finishPage, but through interceptFinishImmediately.
        if (current instanceof FinishInterceptor && ((FinishInterceptor) current).interceptFinishImmediately()) {
            Log.i(TAG, "callSDKFinishPageImmediately() onFinishPage");
            return;
        }

        activity.finish();
    }


    public void openPageByType(int sourceType, String option, String title) {
        // Only types 2, 4, 7 and 12 open anything; any other value matches no case and does
        // nothing.
        switch (sourceType) {

            case 2:
                 BannerAlbumTypeActivity.startCourseActivity(activity, option, "0");
                break;
            case 4:
                BannerSubjectActivity.launch(activity, title, option);
                break;
            case 12:
                CategoryListActivity.launch(activity, title, option, "");
                break;
            case 7:
                // The option arrives HTML-escaped, so &amp; is turned back into & before routing.
                // A null or empty option reaches jump2 unchanged.
                if (option != null && !option.isEmpty()) {
                    option = option.replace("&amp;", "&");
                }
                SchemaRouter.jump2(activity, option);
                break;

        }
    }


    public void checkLogin(boolean checkOnly, WebBridge.LoginCallback callback) {
        if (UserManager.getInstance().isLoggedIn()) {
            Log.w(TAG, "callSDKLogin is login...");
            callback.onComplete();
            return;
        }

        LoginActivity.start(activity);

        // A later call before login replaces this callback, so only the newest one fires. For
        // example, two calls while logged out give one onComplete, for the second callback.
        this.loginCallback = callback;

        // 监听登录状态.
        if (!loginListenerRegistered) {
            loginListenerRegistered = true;

            Log.i(TAG, "registerLoginListener()");
            // The observer is tied to the activity's lifecycle. On each user-info change while
            // logged in, it takes the stored callback and clears the field before calling it, so
            // one stored callback runs at most once.
            UserManager.getInstance().observeUserInfo()
                    .observe(activity, userInfo -> {
                        Log.d(TAG, StringUtils.newBuilder("registerLoginListener() observe ").append(this.loginCallback).toString());
                        if (UserManager.getInstance().isLoggedIn()) {
                            LoginCallback currentCallback = this.loginCallback;
                            if (currentCallback != null) {
                                this.loginCallback = null;
                                currentCallback.onComplete();
                            }
                        }
                    });
        }
    }


    public void logout() {
        UserManager.getInstance().logout(1);
    }


    public void playTrack(String album, String track) {
        // album and track are inserted into the query as given.
        String uri = "itingkid://wireless/show_play_page?albumId=" + album + "&trackId="
                + track;
        SchemaRouter.jump2(activity, uri);
    }
}
