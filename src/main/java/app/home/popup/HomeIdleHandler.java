/*
 * Runs a batch of deferred home-screen startup work when the main thread's message queue goes
 * idle. It initialises the player and sends an encrypted config request whose tab list passes
 * through ResultListMapper and OsConfigMapper. It also requests red points for a logged-in user,
 * checks for updates, fetches the popup config into HomeViewModel.popResult through
 * ResultSuccessConsumer and ResultErrorConsumer, and queues a history upload. It then registers
 * ImageMemoryObserver, preloads animation drawables, appends the user-info tab, binds the platform
 * service and wires footer clicks. Finally it shows the play-limit tip when a stored due time lies
 * within 12 hours.
 */
package app.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragment;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;

import app.rx.transform.IoMainTransformer;
import app.core.PlatformServiceBinder;
import app.executor.AppExecutors;
import app.playback.ZalteVoBusiness;
import app.playback.ContentLimitBusiness;
import app.playback.HistoryUploadTask;
import app.playback.PlayerBusiness;
import app.playback.RedPointBusiness;
import app.playback.UserManager;
import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.SpUtils;
import app.context.ToastUtils;
import app.http.ApiFactory;
import app.remote.service.ConfigApi;
import app.remote.service.HomeApi;
import app.album.play.AnimationDrawableManager;
import app.util.CommonUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeIdleHandler implements MessageQueue.IdleHandler {

    public final BaseHomeActivity activity;

    public HomeIdleHandler(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        CommonUtils.logInfo("BaseHomeActivity", "idleHandle");

        PlayerBusiness.getInstance().init(activity.getApplication());

        // 拉取 OS 配置
        HomeViewModel dispatchViewModel =
                (HomeViewModel) BaseHomeActivity.getDispatchViewModel(activity);
        // With no stored user, uid is null, and org.json's put removes the key for a null value,
        // so the request then carries no uid field.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String uid = userInfo != null ? userInfo.uid : null;
        JSONObject params = new JSONObject();
        try {
            params.put("appKey", "YOUR_APP_KEY");
            params.put("deviceId", CommonUtils.getDeviceId());
            params.put("uid", uid);
            params.put("packId", dispatchViewModel.getApplication().getPackageName());
            params.put("clientOsType", 2);
            params.put("version", "5.5.12.04");
            params.put("version_code", 5300018);
            params.put("sn", "YOUR_SN");
            params.put("user_age_group", ZalteVoBusiness.INSTANCE.getAgeGroup());
            params.put("user_grade", ZalteVoBusiness.INSTANCE.getGrade());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        String json = params.toString();
        String encoded;
        if (!TextUtils.isEmpty(json)) {
            encoded = CommonUtils.encryptAes(json);
        } else {
            encoded = null;
        }
        // An empty encryption result skips the config request entirely, so the os_config
        // preferences keep whatever values they already had.
        if (!TextUtils.isEmpty(encoded)) {
            // The subscribe has no consumers, so the chain's effect comes from the two map steps.
            // The disposable is tracked in the dispatch view model's disposables.
            io.reactivex.disposables.Disposable configDisposable = ApiFactory.createService(HomeApi.class).getChannelList(encoded, true)
                    .map(new ResultListMapper(dispatchViewModel)).map(new OsConfigMapper(dispatchViewModel))
                    .compose(new IoMainTransformer()).subscribe();
            dispatchViewModel.disposables.add(configDisposable);
        }

        if (UserManager.getInstance().isLoggedIn()) {
            RedPointBusiness.INSTANCE.requestRedPoints();
        }

        // step2 : 检查升级
        activity.checkUpdate(false);

        // This popup request uses the activity's own view model, obtained separately from the
        // dispatch view model above. Its consumers write popResult on this instance.
        HomeViewModel viewModel = (HomeViewModel) activity.viewModel;
        io.reactivex.disposables.Disposable popDisposable = ApiFactory.createService(ConfigApi.class)
                .getScreenPopConfig(2, 20, UserManager.getInstance().getUserInfo().uid)
                .compose(new IoMainTransformer())
                .subscribe(new ResultSuccessConsumer(viewModel), new ResultErrorConsumer(viewModel));
        viewModel.disposables.add(popDisposable);

        // step3 : 上传历史数据
        AppExecutors.executor.execute(new HistoryUploadTask(false));

        // Stored on the activity because observeForever is not tied to a lifecycle. The observer
        // stays registered until it is removed using this same instance.
        activity.playStateObserver = new ImageMemoryObserver(activity);
        ActivityTracker.getInstance().foregroundState.observeForever(activity.playStateObserver);

        // 预加载动画
        AnimationDrawableManager animationManager = AnimationDrawableManager.Holder.INSTANCE;
        // Preloads only into an empty cache; FRAME_INDEXES and FRAME_RESOURCES share an index, so they must be the
        // same length, and drawables that are not AnimationDrawable are skipped.
        if (animationManager.drawables.size() <= 0) {
            Context context = ContextUtils.appContext;
            for (int i = 0; i < AnimationDrawableManager.FRAME_RESOURCES.length; i++) {
                if (animationManager.drawables.get(AnimationDrawableManager.FRAME_INDEXES[i]) == null) {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                            AnimationDrawableManager.FRAME_RESOURCES[i], context.getTheme());
                    if (drawable instanceof AnimationDrawable) {
                        animationManager.drawables.put(AnimationDrawableManager.FRAME_INDEXES[i],
                                (AnimationDrawable) drawable);
                    }
                }
            }
        }

        UserInfoFragment fragment = new UserInfoFragment();
        // The user-info tab is appended after the existing tabs. notifyDataSetChanged makes the
        // pager read the new getCount before the page index below is chosen.
        activity.pagerAdapter.tabs.add(new TabEntry(fragment, null));
        activity.pagerAdapter.notifyDataSetChanged();

        // The "me" extra opens that last page; with three tabs getCount() returns 3, giving index 2.
        if ("me".equals(activity.getIntent().getStringExtra("keyPageIndex"))) {
            activity.binding.pager
                    .setCurrentItem(activity.pagerAdapter.getCount() - 1, true);
        }

        // The cast requires the activity to be a HomeActivity; any other BaseHomeActivity subclass
        // would throw ClassCastException here.
        HomeActivity homeActivity = (HomeActivity) activity;
        homeActivity.platformServiceBinder = new PlatformServiceBinder(homeActivity);
        homeActivity.platformServiceBinder.bindPlatformService(homeActivity);

        // 监听底部tab切换
        for (int i = 0; i < activity.binding.footerLayout.getChildCount(); i++) {
            // Copies the loop index into a per-iteration local so each click lambda captures its
            // own position, e.g. the third footer child calls onTabClick(2, view).
            int index = i;
            View view = activity.binding.footerLayout.getChildAt(i);
            view.setOnClickListener(v -> activity.onTabClick(index, v));
        }

        ContentLimitBusiness.instance.checkRefreshConfig2(false);
        ContentLimitBusiness contentLimit = ContentLimitBusiness.instance;
        // 检查播放限制是否仍在生效
        long dueTime = SpUtils.getDefault().prefs.getLong("key_play_limit_due_time", -1L);
        // The due time is compared against epoch milliseconds. The default of -1 gives a negative
        // remainder, which takes the final else branch.
        long remaining = dueTime - System.currentTimeMillis();
        // The tip is considered only when the due time is 0 to 12 hours ahead. For example, 30
        // minutes ahead gives 1,800,000 ms, inside the 43,200,000 ms bound, while a past due time
        // is negative.
        if (remaining >= 0L && remaining <= TimeUnit.HOURS.toMillis(12L)) {
            // Once a limit config was fetched, with continuous listen or rest time not positive, the break is
            // only logged.
            if (contentLimit.lastUpdateTime > 0L
                    && (contentLimit.continuousListenMinutes <= 0 || contentLimit.breakIntervalMinutes <= 0)) {
                d.e.a.a.a.e.f.c_2.w0("ContentLimitBusiness",
                        "checkPlayLimitBreak() continuousListen is close. " + contentLimit.continuousListenMinutes);
            } else {
                // The tip activity needs a live top activity to start from; with none, or one that
                // is finishing, a short toast is shown instead.
                Activity currentActivity = ActivityTracker.getInstance().getTopActivity();
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    PlayTimeLimitTipActivity.start(currentActivity, 2, remaining, null);
                } else {
                    d.e.a.a.a.e.f.c_2.x0("ContentLimitBusiness",
                            "checkPlayLimitBreak() currentActivity invalid " + currentActivity);
                    ToastUtils.showShortRes(2131755374);
                }
            }
        } else {
            d.e.a.a.a.e.f.c_2.w0("ContentLimitBusiness",
                    "checkPlayLimitBreak() dueCloseTime invalid. " + dueTime);
        }
        // Returning false removes this idle handler from the queue, so everything above runs only
        // once per registration.
        return false;
    }
}
