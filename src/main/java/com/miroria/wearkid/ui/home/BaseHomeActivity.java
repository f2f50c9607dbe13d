/*
 * Hosts the home tabs in a ViewPager whose footer children follow the selected page, and reacts to
 * HomeViewModel results. onCreate builds three tabs, then observes the popup result, the
 * screen-pop content and the album result. Last, it queues a HomeIdleHandler to run when the main
 * looper is idle. That handler may set playStateObserver, which onDestroy detaches. Version checks
 * go through ApkUpdater and UpdateChecker, and the room PK callback switches to the third tab.
 */
package com.miroria.wearkid.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.home.fragment.category.CategoryFragment;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.daily.task.RoomPkTask;
import app.databinding.BaseViewModel;
import app.databinding2.PagerContainerBinding;
import app.home.popup.AlbumPlayObserver;
import app.home.popup.HomeActionHandler;
import app.home.popup.HomeIdleHandler;
import app.home.popup.HomeTabAdapter;
import app.home.popup.HomeViewModel;
import app.home.popup.HomeViewModelCompat;
import app.home.popup.PopContentObserver;
import app.home.popup.PopupDialog;
import app.home.popup.ScreenPopObserver;
import app.home.popup.TabEntry;
import app.context.ActivityTracker;
import app.util.CommonUtils;
import app.util.trace.TraceParams;

import java.util.List;

/**
 * 首页：底部 tab 切换的 ViewPager（首页列表、分类、学习，空闲时追加"我的"），空闲时由 HomeIdleHandler
 * 拉取配置、红点、开屏弹框等。
 */
public abstract class BaseHomeActivity extends BaseMVVMActivity<PagerContainerBinding, BaseViewModel>
        implements RoomPkTask.RoomPkCallback {

    /**
     * Despite its name, this extra carries a tab name rather than an index: startHome puts "me" in
     * it.
     */
    public static final String KEY_PAGE_INDEX = "keyPageIndex";

    /**
     * The tabs live in pagerAdapter.tabs. onCreate adds the first three, and the idle handler can
     * append more later.
     */
    public HomeTabAdapter pagerAdapter;

    /**
     * Set by HomeIdleHandler, which registers it with observeForever; removed in onDestroy.
     */
    public Observer<Boolean> playStateObserver;

    /**
     * showMe opens the "me" tab once HomeIdleHandler has added it.
     */
    public static void startHome(Context context, boolean showMe) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (showMe) {
            intent.putExtra(KEY_PAGE_INDEX, "me");
        }
        // A context that is not an activity has no task to join, so the home screen is started in
        // a new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity) {
        startHome(activity, false);
    }

    /**
     * All three accessors return the same viewModel, which createViewModel creates as a
     * HomeViewModelCompat.
     */
    public static BaseViewModel getViewModel(BaseHomeActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getHomeViewModel(BaseHomeActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getDispatchViewModel(BaseHomeActivity activity) {
        return activity.viewModel;
    }

    /**
     * 展示开屏弹框：图片为 showContentValue，点击按 eventType 处理 eventValue。
     */
    public static void showPromptFor(BaseHomeActivity activity, String showContentValue, int eventType,
                                     String eventValue, String lowEditionEventValue, String text,
                                     String title, String name) {
        // Once the activity is gone, the prompt is dropped instead of being shown on a window that
        // no longer exists.
        if (activity.isActivityGone()) {
            return;
        }
        PopupDialog dialog = new PopupDialog(activity, showContentValue, name);
        dialog.action = new HomeActionHandler(activity, eventType, title, text, eventValue);
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public BaseViewModel createViewModel() {
        // onCreate casts this to HomeViewModel, so the class requested here must stay a
        // HomeViewModel.
        return new ViewModelProvider(this).get(HomeViewModelCompat.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new HomeTabAdapter(getSupportFragmentManager());
        pagerAdapter.tabs.add(new TabEntry(new HomeListFragment(), null));
        pagerAdapter.tabs.add(new TabEntry(new CategoryFragment(), null));
        pagerAdapter.tabs.add(new TabEntry(new LearningFragment(), null));
        binding.pager.setAdapter(pagerAdapter);
        // A limit of 3 pages on each side keeps all three built tabs in memory, plus a fourth if
        // the idle handler adds one. Switching tabs therefore does not rebuild their fragments.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectFooter(position);
            }
        });
        // The page listener fires only when the page changes, so the first footer item is
        // highlighted by hand for the starting page 0.
        selectFooter(0);

        HomeViewModel homeViewModel = (HomeViewModel) viewModel;
        homeViewModel.popResult.observe(this, new ScreenPopObserver(this));
        homeViewModel.screenPop.observe(this, new PopContentObserver(this));
        homeViewModel.albumResult.observe(this, new AlbumPlayObserver(this));

        // The idle handler runs only after onCreate and the pending UI messages are done. That is
        // why playStateObserver can still be null at onDestroy.
        Looper.myQueue().addIdleHandler(new HomeIdleHandler(this));
    }

    @Override
    public void onDestroy() {
        // The check covers the case where the idle handler never ran and left the field null.
        if (playStateObserver != null) {
            ActivityTracker.getInstance().foregroundState.removeObserver(playStateObserver);
        }
        super.onDestroy();
    }

    /**
     * The footer is not touched here: setCurrentItem triggers onPageSelected, which calls
     * selectFooter.
     */
    public void onTabClick(int index, View view) {
        binding.pager.setCurrentItem(index, true);
    }

    public final void selectFooter(int position) {
        // Footer children are matched to pages by index. For example, position 2 selects the third
        // child and clears the others, so the footer order must match the tab order.
        for (int i = 0; i < binding.footerLayout.getChildCount(); i++) {
            binding.footerLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * 版本更新检查（force 为 true 时由用户点击触发）。
     */
    public void checkUpdate(boolean force) {
        CommonUtils.logInfo("BaseHomeActivity", "checkUpdate", force);
        app.apk.update.ApkUpdater updater = app.apk.update.ApkUpdater.getInstance(this);
        // Only a check the user asked for shows its progress and "no new version"; both ask
        // before downloading a new version that was found.
        app.apk.update.dialog.DialogController loading = force
                ? updater.config.loadingDialogs.create(Context.class, this) : null;
        // An automatic check has no loading dialog, so nothing shows until a result needs it.
        if (loading != null) {
            loading.onCheckStart();
        }
        // The result passes through ForwardingUpdateCallback to UpdateAvailableCallback, which
        // gets the same force flag and loading dialog as above.
        app.sdk.apk.update.download.check.UpdateChecker.check(this, new app.apk.update.ForwardingUpdateCallback(
                updater, new app.apk.update.UpdateAvailableCallback(updater, loading, this, force)));
    }

    /**
     * The daily "room PK" task closes the daily screen with 3000; the PK entrance is on the
     * learning tab.
     */
    @Override
    public void onComplete() {
        // Index 2 is the LearningFragment, the third tab added in onCreate. If the tab order
        // changes, this index must change with it.
        binding.pager.setCurrentItem(2, true);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HOME.toTracePageList();
    }
}
