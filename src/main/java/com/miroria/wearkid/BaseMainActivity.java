/*
 * Abstract launch screen that measures the display and routes the launch URI to a target screen.
 * onCreate applies a no-display theme, sends the splash page trace items, and registers a one-shot
 * layout listener. Once the content view has a nonzero size, the listener compares orientation,
 * width and height with ScreenDensityUtil.targetInfo; on any difference it rebuilds that target
 * from originInfo and saves the three values to the "ScreenDensity" preferences. interceptIntent2
 * sends a tracking event for a hierarchical URI, starts the screen its path names or falls back to
 * home, then finishes this activity; subclasses choose when to call it.
 */
package com.miroria.wearkid;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.miroria.baseuicomponent.BaseTraceActivity;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.playback.UserManager;
import app.context.ScreenDensityUtil;
import app.context.SpUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.util.CommonUtils;
import app.media.session.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMainActivity extends BaseTraceActivity {

    /**
     * Kept in a field so the anonymous listener can pass itself to removeOnGlobalLayoutListener;
     * it is null until onCreate assigns it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Opens the entry screen, which then opens home.
     */
    public static void start(android.app.Activity activity) {
        // Targets the concrete MainActivity, since this class is abstract and cannot be started
        // itself.
        activity.startActivity(new android.content.Intent(activity, MainActivity.class));
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // Splash page trace items; onCreate sends them once on each creation.
        return TraceConst.PageMateId.PAGE_SPLASH.toTracePageList();
    }

    // 根据 intent 中的 uri 分发到对应页面，未匹配时打开首页
    public void interceptIntent2() {
        // Stays false for a null or opaque URI and for any path not listed below, so the check
        // after the chain opens home as the fallback.
        boolean interceptSuccess = false;
        Uri uri = getIntent().getData();
        // getQueryParameter throws UnsupportedOperationException on an opaque URI such as
        // "mailto:a", so only hierarchical URIs are parsed.
        if (uri != null && uri.isHierarchical()) {
            String path = uri.getPath();
            // 圈选信息
            Map<String, String> mapIdType = new HashMap<>();
            // Only these three paths carry an item id; for every other path the lookup returns
            // null and itemType is recorded as empty.
            mapIdType.put("/subject", "subject_id");
            mapIdType.put("/category_album", "category_id");
            mapIdType.put("/player", "album_id");
            // For "/subject?subject_id=12" the map gives "subject_id" and itemType becomes "12";
            // the lookup is case-sensitive, so "/Subject" still routes below but records an empty
            // itemType.
            String itemType = mapIdType.get(path) != null ? uri.getQueryParameter(mapIdType.get(path)) : null;
            String itemVal = uri.getQueryParameter("page_from");
            TraceEvent.TraceEventBuilder click = CommonUtils.newEventBuilder(53364);
            // pageType drops only the leading slash, so "/player" becomes "player"; the event is
            // sent for every hierarchical URI, matched or not, before any screen starts.
            click.addParam("pageType", path.replaceFirst("/",""));
            click.addParam("pageVal", uri.toString());
            click.addParam("itemType", TextUtils.isEmpty(itemType)?"":itemType);
            click.addParam("itemVal", TextUtils.isEmpty(itemVal)?"unknown":itemVal);
            click.build().send();

            // Every path test ignores case, so "/HOME" routes the same as "/home".
            if ("/home".equalsIgnoreCase(path)) { // 首页
                BaseHomeActivity.startHome(this, false);
                interceptSuccess = true;
            } else if ("/subject".equalsIgnoreCase(path)) { // 专题详情页
                String subjectId = uri.getQueryParameter("subject_id");
                String subjectTitle = uri.getQueryParameter("subject_title");
                // Missing query parameters arrive here as null and are passed on unchanged.
                BannerSubjectActivity.launch(this, subjectTitle, subjectId);
                interceptSuccess = true;
            } else if ("/category_album".equalsIgnoreCase(path)) { // 分类详情页
                String categoryId = uri.getQueryParameter("category_id");
                String categoryTitle = uri.getQueryParameter("category_title");
                CategoryListActivity.launch(this, categoryTitle, categoryId, "");
                interceptSuccess = true;
            } else if ("/player".equalsIgnoreCase(path)) { // 播放器
                String albumId = uri.getQueryParameter("album_id");
                String trackId = uri.getQueryParameter("track_id");
                BannerAlbumTypeActivity.startCourseActivity(this, albumId, trackId);
                interceptSuccess = true;
            } else if("/play_course".equalsIgnoreCase(path)) { // 播放器
                String albumId = uri.getQueryParameter("album_id");
                String trackId = uri.getQueryParameter("track_id");
                String sign = uri.getQueryParameter("sign");
                String tfCardPath = uri.getQueryParameter("tfCardPath");
                BannerAlbumTypeActivity.startCourseWithSignAndTfPath(this, albumId, trackId, sign, tfCardPath);
                interceptSuccess = true;
            } else if ("/me_play_record".equalsIgnoreCase(path)) { // 播放历史
                // A logged-out user gets the same home call as "/login" instead of the history
                // list.
                if (!UserManager.getInstance().isLoggedIn()) {
                    BaseHomeActivity.startHome(this, true);
                } else {
                    HistoryActivity.start(this);
                }
                // Set on both branches so the fallback below does not start home a second time.
                interceptSuccess = true;
            } else if ("/me_subscribe".equalsIgnoreCase(path)) { // 订阅
                if (!UserManager.getInstance().isLoggedIn()) {
                    BaseHomeActivity.startHome(this, true);
                } else {
                    SubscribeActivity.start(this);
                }
                interceptSuccess = true;
            } else if ("/me_paid".equalsIgnoreCase(path)) { // 已购
                if (!UserManager.getInstance().isLoggedIn()) {
                    BaseHomeActivity.startHome(this, true);
                } else {
                    BoughtListActivity.start(this);
                }
                interceptSuccess = true;
            } else if ("/login".equalsIgnoreCase(path)) { // 登录
                BaseHomeActivity.startHome(this, true);
                interceptSuccess = true;
            } else if ("/pay_vip".equalsIgnoreCase(path)) { // 会员
                OpenVipActivity.startDefault(this);
                interceptSuccess = true;
            }
        } else {
            // A plain launch with no data URI lands here and then goes to home.
            AppLogger.logWarning("WearMainActivity", "interceptIntent() uri invalid " + uri);
        }

        if (interceptSuccess) {
            CommonUtils.printMsg("WearMainActivity", "doWithLaunchHome() interceptIntent");
        } else {
            BaseHomeActivity.startHome(this, false);
        }

        // Runs on every path after the target screen has been started, so this entry screen does
        // not stay in the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before the window is created.
        setTheme(R.style.NoDisplayAppTheme);
        super.onCreate(savedInstanceState);
        CommonUtils.sendEventsWithTag(getTraceItems());

        // 动态获取真实宽高
        View content = findViewById(android.R.id.content);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CommonUtils.printMsg("WearMainActivity", "onGlobalLayout()", content.getWidth(), content.getHeight());

                // 注销自己
                content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

                // The listener has already removed itself, so a zero-size first layout is not
                // measured again and nothing is saved.
                if (content.getWidth() <= 0 || content.getHeight() <=0) {
                    return;
                }

                boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                int width = content.getWidth();
                int height = content.getHeight();
                AppLogger.logInfo("ScreenDensityUtil", "setRealScreenShowSize() ", isPortrait, width, height);
                // 尺寸变化时才更新并保存
                ScreenDensityUtil.ScreenInfo realInfo = ScreenDensityUtil.targetInfo;
                // Writes only on a change: a stored 360x360 portrait result and a measured 360x360
                // portrait layout leave everything as is.
                if (isPortrait != realInfo.isPortrait || width != realInfo.widthPx || height != realInfo.heightPx) {
                    // Starts from originInfo, not the previous target, and overrides just the
                    // three measured values.
                    ScreenDensityUtil.ScreenInfoBuilder builder = new ScreenDensityUtil.ScreenInfoBuilder(ScreenDensityUtil.originInfo);
                    builder.portraitOverride = isPortrait;
                    builder.widthOverride = width;
                    builder.heightOverride = height;
                    ScreenDensityUtil.targetInfo = builder.build();
                    SpUtils spUtils = SpUtils.getInstance("ScreenDensity");
                    // Each value goes through its own editor and apply, so the three keys are
                    // written separately and asynchronously.
                    spUtils.preferences.edit().putBoolean("realOrientation", isPortrait).apply();
                    spUtils.preferences.edit().putInt("realWidth", width).apply();
                    spUtils.preferences.edit().putInt("realHeight", height).apply();
                }
            }
        };
        // The callback first fires after the next layout pass of the content view.
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
