/*
 * Drives the home screen list: a RecyclerView whose adapter starts with a banner row, adds a
 * multi-banner row in portrait, and pages further content from HomeListViewModel. onRootViewReady
 * registers observers on the view model's LiveData plus a forever observer on user info, then
 * builds the adapter, and onDestroyView undoes those registrations. A RecommendSettingManager
 * listener compares the recommendation flag with cachedState and, when it changes, rebuilds the
 * adapter and reloads banner, content and the first page. Card clicks are routed by tagType to
 * activities with trace events, and the permission and activity-result callbacks lead to voice
 * search. Resume, pause and visibility changes either resume the view model's refresh timer or
 * pass it to d_2.j.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import d.e.a.b.d0.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.permission.PermissionAskActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.webview.WebViewActivity;
import com.miroria.wearkid.ui.widget.ProgressActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.ui.recycler.ScrollLoadController;
import app.playback.ZalteVoBusiness;
import app.playback.ContentLimitBusiness;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.databinding2.ListBaseBinding;
import app.history.data.XiaoyaAction;
import app.daily.task.RoomPkTask;
import app.dialog2.AppLoadMoreView;
import app.home.list.AgeGroupObserver;
import app.home.list.BannerErrorConsumer;
import app.home.list.BannerItemObserver;
import app.home.list.BannerMapper;
import app.home.list.BannerSuccessConsumer;
import app.home.list.ChannelIdMapper;
import app.home.list.HomeItemClickListener;
import app.home.list.HomeListLoadObserver;
import app.home.list.HomeListRequestMapper;
import app.home.list.HomeListViewModel;
import app.home.list.ItemStateObserver;
import app.home.list.ListUpdateObserver;
import app.home.list.LoadingConsumer;
import app.home.list.Permissions;
import app.home.list.PlayStateIdleHandler;
import app.home.list.UserInfoObserver;
import app.home.banner.model.BannerListEntity;
import app.home.banner.model.CardData;
import app.home.banner.model.HeaderEntity;
import app.home.banner.model.ItemEntity;
import app.home.banner.model.ListEntity;
import app.home.banner.model.MultiBannerEntity;
import setting.RecommendSettingManager;
import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ScreenDensityUtil;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import permissions.dispatcher.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every use of the base class's viewModel field casts it to HomeListViewModel, which
 * createViewModel supplies.
 */
public class BaseHomeListFragment extends BaseMVVMLazyFragment<ListBaseBinding, HomeListViewModel> {

    public interface HomeListHost {

    }

    /**
     * Set only when the host activity implements RoomPkCallback, otherwise left null, and cleared
     * in onDetach. onActivityResult calls it on result code 3000.
     */
    public RoomPkTask.RoomPkCallback refreshCallback;
    /**
     * Page number that loadRunnable and the load-more listener pass to loadHomeList.
     * reloadBannerData resets it to 1 before requesting the first page with the true flag.
     */
    public int pageIndex = 1;
    /**
     * Replaced on every initAdapter call and null until the first one, which is why setHeaderData
     * checks it.
     */
    public HomeAdapter adapter;

    public final RecommendSettingManager.OnRecommendChangeListener statusListener =
            new RecommendSettingManager.OnRecommendChangeListener() {

        @Override
        public void onRecommendChanged(RecommendSettingManager.RecommendConfig config) {
            // Repeated notifications carrying the same value do nothing. Example: cachedState true
            // and needRecommend true returns here; needRecommend false stores false, rebuilds the
            // adapter if attached, then reloads.
            if (config.needRecommend == cachedState) {
                return;
            }
            cachedState = config.needRecommend;
            // initAdapter needs the activity for its layout manager, so it is skipped while
            // detached, but the data reload still runs.
            if (getActivity() != null) {
                initAdapter();
            }
            reloadBannerData();
        }
    };

    /**
     * Requests the current pageIndex without the true flag. onDestroyView removes it from the list
     * view's queue and then nulls it.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            ((HomeListViewModel)viewModel).loadHomeList(pageIndex, false);
        }
    };
    public boolean pendingFlag;
    public boolean cachedState;
    /**
     * onDestroyView clears all of its pending callbacks and messages by passing a null token.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Detached and nulled in onDestroyView.
     */
    public ScrollLoadController pendingTask;
    /**
     * Registered with observeForever, so it is not bound to any lifecycle. onDestroyView must
     * remove it explicitly, or it keeps delivering to this fragment after its view is gone.
     */
    public LiveData<UserInfo> userInfoLiveData;
    public Observer<UserInfo> userInfoObserver;
    /**
     * When true, the next load-more request first reloads the content list and resets this flag.
     */
    public boolean firstPageFailed;

    /**
     * Returns the fragment's viewModel typed as BaseViewModel, which gives static callers access
     * to it.
     */
    public static BaseViewModel getViewModel(BaseHomeListFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public int getLayoutId() {
        return 2131493017;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this fragment, so repeated calls return the same instance while the fragment
        // exists.
        return new ViewModelProvider(this).get(HomeListViewModel.class);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The current flag is read before the listener is added, so the first callback compares
        // against today's state. The listener is added here and removed in onDestroyView, giving
        // one registration per view.
        cachedState = RecommendSettingManager.getInstance().config.needRecommend;
        RecommendSettingManager manager = RecommendSettingManager.getInstance();
        if (statusListener != null) {
            manager.listeners.add(statusListener);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RoomPkTask.RoomPkCallback) {
            refreshCallback = (RoomPkTask.RoomPkCallback) context;
        }
        if (context instanceof HomeListHost) {
            @SuppressWarnings("unused")
            HomeListHost homeListHost = (HomeListHost) context;
        }
    }

    @Override
    public void onDetach() {
        refreshCallback = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Both are set only once onRootViewReady has run, so a view torn down earlier skips the
        // removal.
        if (userInfoLiveData != null && userInfoObserver != null) {
            userInfoLiveData.removeObserver(userInfoObserver);
        }
        // Uses binding while it is still set, before super.onDestroyView runs.
        binding.listView.removeCallbacks(loadRunnable);
        loadRunnable = null;
        mainHandler.removeCallbacksAndMessages(null);
        if (pendingTask != null) {
            pendingTask.detach();
            pendingTask = null;
        }
        super.onDestroyView();
        RecommendSettingManager.getInstance().listeners.remove(statusListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeListViewModel)viewModel).resumeRefreshTimer();
        // Passing null clears the extra on the banner row each time the fragment resumes.
        setHeaderData(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with resumeRefreshTimer in onResume.
        d_2.j(((HomeListViewModel)viewModel).refreshTimer);
    }

    @Override
    public void onRootViewReady(View rootView) {
        userInfoObserver = new UserInfoObserver(this);
        userInfoLiveData = UserManager.getInstance().observeUserInfo();
        userInfoLiveData.observeForever(userInfoObserver);

        // These observers use the view lifecycle owner, so they are dropped when the view is
        // destroyed, unlike the user-info observer above.
        ZalteVoBusiness.INSTANCE.zalteVoLiveData.observe(getViewLifecycleOwner(), new AgeGroupObserver(this));
        ((HomeListViewModel)viewModel).refreshEvent.observe(getViewLifecycleOwner(), new ListUpdateObserver(this));
        ((HomeListViewModel)viewModel).resumeRefreshTimer();
        ((HomeListViewModel)viewModel).bannerData.observe(getViewLifecycleOwner(), new BannerItemObserver(this));
        ((HomeListViewModel)viewModel).contentData.observe(getViewLifecycleOwner(), new ItemStateObserver(this));
        ((HomeListViewModel)viewModel).homeListData.observe(getViewLifecycleOwner(), new HomeListLoadObserver(this));
        // Runs on the current thread's queue once it goes idle, after the observers above are in
        // place.
        Looper.myQueue().addIdleHandler(new PlayStateIdleHandler(this));

        /* 视图创建好后初始化Adapter */
        if (getActivity() != null) {
            initAdapter();
        }
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // pageType records the orientation at the moment the trace items are built.
        TraceParams traceParams = TraceConst.PageMateId.PAGE_HOME_LIST.toTracePage();
        traceParams.addParam("pageType",
                             ContextUtils.isLandscape() ? "srn_landscape" : "srn_portrait");
        return traceParams.toList();
    }

    @Override
    public void showRetryNetworkError() {
        // Both error toasts pass the same key and 4000 ms to shouldDropQuickEvent, so any
        // throttling applies across them jointly rather than to each separately.
        if (CommonUtils.shouldDropQuickEvent("home_quick_time", 4000L)) {
            return;
        }
        ToastUtils.showShortRes(2131755329);
    }

    @Override
    public void showNoNetworkError() {
        if (CommonUtils.shouldDropQuickEvent("home_quick_time", 4000L)) {
            return;
        }
        ToastUtils.showShortRes(2131755390);
    }

    /**
     * Restarts all home data: the banner chain, then the content list, then page 1 of the home
     * list.
     */
    public void reloadBannerData() {
        HomeListViewModel homeViewModel = (HomeListViewModel) viewModel;
        // Clear the cached channel so it is requested again. The map holds one banner
        // subscription under "banner", and the old entry is handed to d_2.j before being replaced.
        homeViewModel.mainChannel = null;
        d_2.j(homeViewModel.requests.get("banner"));
        // The chain loads the main channel, maps it to a channel id, flat-maps that into the list
        // request, and maps the response to banner data. LoadingConsumer runs on subscribe, and
        // the success and error consumers receive the result.
        io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(homeViewModel.loadMainChannel()
                .map(new ChannelIdMapper(homeViewModel))
                .flatMap(new HomeListRequestMapper(homeViewModel))
                .map(new BannerMapper(homeViewModel))
                .doOnSubscribe(new LoadingConsumer(homeViewModel)))
                .subscribe(new BannerSuccessConsumer(homeViewModel), new BannerErrorConsumer(homeViewModel));
        // Storing the subscription under "banner" lets the next reload find it and hand it off. It
        // is also added to the view model's shared disposables.
        homeViewModel.requests.put("banner", disposable);
        homeViewModel.disposables.add(disposable);
        ((HomeListViewModel)viewModel).loadContentList();
        // Reset before the call so loading starts again from page 1.
        pageIndex = 1;
        ((HomeListViewModel)viewModel).loadHomeList(pageIndex, true);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // This can run before createViewModel has filled viewModel.
        if (viewModel != null) {
            if (visible) {
                ((HomeListViewModel)viewModel).resumeRefreshTimer();
            } else {
                d_2.j(((HomeListViewModel)viewModel).refreshTimer);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        CommonUtils.logInfo(tag, "PermissionsResult:", requestCode,
                            Arrays.toString(grantResults));
        // Only request code 0 is handled. Any denied result checks the audio permissions for a
        // rationale; if all are granted and the network is up, an event is sent and voice search
        // is started.
        if (requestCode == 0)  {
            if (!PermissionUtils.verifyPermissions(grantResults)) {
                // 判断权限
                boolean needGuide = false;
                // The loop stops at the first audio permission that still warrants a rationale. If
                // none do, the denial is treated as permanent and only a toast is shown.
                for (String permission : Permissions.audioPermissions) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        needGuide = true;
                        break;
                    }
                }
                if (!needGuide) {
                    // 永久拒绝
                    ToastUtils.showShortRes(2131755254);
                } else {
                    PermissionAskActivity.startForResult(this);
                }
            } else {
                if (!checkNetworkUnavailable()) {
                    CommonUtils.sendEvent(52946);
                    checkOsInit();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1000, result 1002 goes on to the network check and voice search. Any other
        // result shows the same toast as a permanent denial in onRequestPermissionsResult.
        if (requestCode == 1000) {
            if (resultCode == 1002) {
                if (checkNetworkUnavailable()) {
                    return;
                }
                checkOsInit();
            } else {
                ToastUtils.showShortRes(2131755254);
            }
        } else if (requestCode != 1058 && resultCode == 3000) {
            if (refreshCallback != null) {
                refreshCallback.onComplete();
            }
        }
    }

    /**
     * Returns true and shows a toast only when attached and offline. When detached it returns
     * false, and checkOsInit then stops at its own activity check.
     */
    public final boolean checkNetworkUnavailable() {
        if (getActivity() != null && !CommonUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showShortRes(2131755329);
            return true;
        }
        return false;
    }

    public final void checkOsInit() {
        if (getActivity() == null) {
            return;
        }
        // If voice search is already initialised it starts directly; otherwise ProgressActivity is
        // opened.
        boolean osInit = CommonUtils.isVoiceSearchInit();
        CommonUtils.logInfo(tag, "osInit", osInit);
        if (osInit) {
            CommonUtils.startVoiceSearch(getActivity());
        } else {
            ProgressActivity.start(getActivity());
        }
    }

    public static void handleWelfareClick(BaseHomeListFragment fragment, HeaderEntity header,
                                          int position) {
        // A logged-out user is sent to login with "welfare" as the order-track location.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.launch(fragment.getActivity(), new OrderTrackPageLocation("welfare"));
        } else if (header != null && !CommonUtils.isCollectionEmpty(null)) {
            throw null;
        }
    }

    public static void handleItemClick(BaseHomeListFragment fragment, ListEntity item, int index) {
        if (item == null) {
            return;
        }

        List<CardData> rows = item.rows;
        // Guards against empty rows and indexes past the end. Example: with 3 rows, index 3
        // returns here and index 2 opens the third card.
        if (CommonUtils.isCollectionEmpty(rows) || (rows.size() <= index)) {
            return;
        }

        fragment.openBannerTarget(rows.get(index));
    }

    public final void openBannerTarget(CardData data) {
        if (data == null) {
            return;
        }
        // Tag types 2 and 12 open an album, 4 a subject (title, subtitle), 7 a web page at
        // subtitle, and 44 a QR code page. Any other type navigates nowhere, but the flag trace
        // below still runs.
        int tagType = data.tagType;
        switch (tagType) {
            case 2:
            case 12:
                traceItemClick("album", data.title);
                // albumId is parsed to a long for the limit check. A limited album shows a toast
                // and breaks out without launching.
                if (ContentLimitBusiness.instance
                                        .checkAlbumLimited(JsonUtils.parseLong(data.albumId),
                                                           true)) {
                    ToastUtils.showShortRes(2131755413);
                    break;
                }
                // flag set gives the source "rec"; otherwise an empty string is passed.
                BannerAlbumTypeActivity.startWithPageInfo(data.albumId,
                                                          data.flag ? "rec" : "",
                                                          getActivity());
                break;
            case 4:
                traceItemClick("subject", data.title);
                BannerSubjectActivity.launch(getActivity(), data.title,
                                             data.subtitle);
                break;
            case 7:
                traceItemClick("activity", data.title);
                WebViewActivity.start(getActivity(), data.subtitle);
                break;
            case 44:
                traceItemClick("activity_qrcode", data.title);
                QrCodeActivity.start(getActivity(), data.subtitle, data.title, data.extra);
                break;
        }
        // Runs after the switch, including for limited albums and unknown tag types, so flagged
        // cards always log event 55703.
        if (data.flag) {
            TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55703);
            builder.addParam("albumId", data.albumId);
            d.b.a.a.a_2.u(builder, "albumName", data.title);
        }
    }

    /**
     * Logs event 52950 with the item type. A null value is sent as an empty string.
     */
    public final void traceItemClick(String type, String val) {
        TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(52950);
        builder.addParam("itemType", type);
        d.b.a.a.a_2.u(builder, "itemVal", val == null ? "" : val);
    }

    /**
     * Called again on recommendation changes, which replaces the previous adapter. The banner list
     * is always row 0. The multi-banner row is added as row 1 only in portrait, where the view
     * model loads it.
     */
    public final void initAdapter() {
        // Fresh header rows on every call, so any rows the previous adapter held are not carried
        // over to the new one.
        List<ItemEntity> data = new ArrayList<>();
        data.add(new BannerListEntity());
        if (ScreenDensityUtil.targetInfo.isPortrait) {
            data.add(new MultiBannerEntity());
        }

        adapter = new HomeAdapter(data);

        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With a null item animator, notifyItemChanged in setHeaderData rebinds the row without
        // the default change animation.
        binding.listView.setItemAnimator(null);
        adapter.bindToRecyclerView(binding.listView);
        AppLoadMoreView loadMoreView = new AppLoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        // Every load-more request asks for the current pageIndex with the false flag, after first
        // reloading content if the first page had failed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 首页加载失败时重新请求内容列表
                if (firstPageFailed) {
                    CommonUtils.logInfo(tag, "first page load failed");
                    firstPageFailed = false;
                    ((HomeListViewModel)viewModel).loadContentList();
                }
                ((HomeListViewModel)viewModel).loadHomeList(pageIndex, false);
            }
        }, binding.listView);
        getContext();

        adapter.setOnItemChildClickListener(new HomeItemClickListener(this));
    }

    /**
     * Sets extra on the first BannerListEntity in the adapter, which initAdapter puts at row 0,
     * and refreshes only that position. A null extra clears it.
     */
    public final void setHeaderData(XiaoyaAction extra) {
        if (adapter != null) {
            List<?> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ItemEntity itemEntity = (ItemEntity) data.get(i);
                if (itemEntity instanceof BannerListEntity) {
                    ((BannerListEntity) itemEntity).extra = extra;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }
}
