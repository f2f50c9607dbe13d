/*
 * Shows the albums matched by a voice query as a grid, either from a list handed over at launch or
 * by asking the view model to search. launch() packs the list, a flag for whether one was given,
 * the query and its id into the Intent. onCreate reads these back in loadIntent() before wiring
 * the grid, so the mode is known when it decides whether to observe search results. onFirstStart
 * then either shows the handed-over list or starts loading page 1. Static accessors and the public
 * fields let the separate listener and observer classes drive the screen.
 */
package com.miroria.wearkid.ui.voice_search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.adapter.RecommendAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import pl.droidsonroids.gif.GifDrawable;

import app.player.core.PlayerManager;
import app.media.session.AppLogger;
import shared.tools.outline.rx.SchedulerOutline;
import app.databinding.BaseViewModel;
import app.ui.recycler.ScrollLoadController;
import app.context.ContextUtils;
import app.util.trace.TraceParams;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.drawables.AlbumDetailObserver;
import app.drawables.AlbumListViewModel;
import app.drawables.LayoutRes;
import app.drawables.RecommendObserver;
import app.drawables.ResultEntityMapper;
import app.drawables.SearchErrorConsumer;
import app.drawables.SearchLoadingConsumer;
import app.drawables.SuccessResourceConsumer;
import shared.watch.main.ui.voicesearch.ThemeRes;
import app.drawables.ViewIds;
import app.drawables.VoiceSearchCloseListener;
import app.drawables.VoiceSearchItemClickListener;
import app.drawables.VoiceSearchLoadMoreListener;
import app.drawables.VoiceSearchPlayClickListener;
import app.drawables.VoiceSearchResourceObserver;
import app.voicesearch.binding.VoiceSearchRecommendBaseBinding;
import app.dialog2.AppLoadMoreView;
import app.dialog2.GridSpacingItemDecoration;
import app.util.CommonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示语音搜索的返回结果.
 */

public class VoiceSearchResultActivity extends BaseMVVMActivity<VoiceSearchRecommendBaseBinding, AlbumListViewModel> {

    private static final String TAG = "VoiceSearchResult";

    /**
     * Intent extra keys: launch() writes them and loadIntent() reads them back. ARG_LIST carries
     * only whether a list was passed, not the list itself.
     */
    private static final String ARG_ALBUMINFO = "ARG_ALBUMINFO";
    private static final String ARG_LIST = "ARG_LIST";
    private static final String ARG_QUERY = "ARG_QUERY";
    private static final String ARG_XYOS_QUERY_ID = "ARG_XYOS_QUERY_ID";

    /**
     * Created in onCreate from the application context. onResume and onStop read isPlaying() to
     * decide whether the play button's GIF animates.
     */
    public PlayerManager audioPlayer;

    //语音专辑列表
    public ArrayList<AlbumInfo> albumList;

    /**
     * Empty or missing queries are stored as "", so the title and search calls never receive null.
     */
    public String query;
    public String queryId;
    /**
     * True only when the Intent flagged a list and that list turned out non-empty.
     */
    public boolean albumListMode;

    public SearchAlbumAdapter searchAdapter;

    /**
     * showRetryNetworkError shows the error view only while this is true, and the retry click
     * clears it.
     */
    public boolean loadError;

    /**
     * Detached and set to null in onDestroy.
     */
    public ScrollLoadController disposable;

    // 页数从1开始
    public int page = 1;

    /**
     * When non-null, showRetryNetworkError keeps the full-screen error hidden.
     */
    public RecommendAdapter recommendAdapter;

    public VoiceSearchResultActivity() {
    }

    /**
     * Gives code outside the class access to the view model and binding fields.
     */
    public static BaseViewModel getViewModel(VoiceSearchResultActivity activity) {
        return activity.viewModel;
    }

    public static ViewDataBinding getDataBinding(VoiceSearchResultActivity activity) {
        return activity.binding;
    }

    /**
     * Inflates or returns the recycler stub's view on each call and casts it to RecyclerView.
     */
    public static RecyclerView getRecyclerView(VoiceSearchResultActivity activity) {
        return (RecyclerView) CommonUtils.inflateViewStub(activity.binding.recyclerStub, false);
    }

    // PlayActivity is looked up by reflection
    public static void startPlayActivity(VoiceSearchResultActivity activity, AlbumInfo info, boolean autoPlay) {
        // If the class or the start(Context, AlbumInfo, boolean) method cannot be found or
        // invoked, the exception is printed and logged and no screen opens.
        try {
            Method method = Class.forName("com.miroria.wearkid.ui.play.PlayActivity")
                    .getMethod("start", Context.class, AlbumInfo.class, boolean.class);
            method.setAccessible(true);
            method.invoke(null, activity, info, autoPlay);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            CommonUtils.logE(TAG, "\u8df3\u8f6c\u64ad\u653e\u9875\u5f02\u5e38");
        }
    }

    public static ViewDataBinding getViewBinding(VoiceSearchResultActivity activity) {
        return activity.binding;
    }

    /**
     * Hides the main grid and fetches a subject list, mapping and reporting the result through the
     * view model's consumers. doOnSubscribe puts the view model into its loading state before the
     * request runs.
     */
    public static void loadRecommendData(VoiceSearchResultActivity activity) {
        activity.binding.recyclerView.setVisibility(View.INVISIBLE);
        AlbumListViewModel viewModel = activity.viewModel;
        io.reactivex.disposables.Disposable subscription = SchedulerOutline.schedule(ApiFactory.createService(AlbumApi.class)
                .getSubject("YOUR_RECOMMEND_APP_KEY", "", "", 0, 300, 300)
                .map(new ResultEntityMapper(viewModel)).doOnSubscribe(new SearchLoadingConsumer(viewModel)))
                .subscribe(new SuccessResourceConsumer(viewModel), new SearchErrorConsumer(viewModel));
        // The subscription is kept in the view model's disposables so it is held alongside its
        // other requests.
        viewModel.disposables.add(subscription);
    }

    /**
     * A null list is still written to the Intent, but ARG_LIST is then false. An empty non-null
     * list sets ARG_LIST true, and loadIntent turns the mode back off.
     */
    public static void launch(final Activity activity,
                              final ArrayList<AlbumInfo> albumList, String query, String queryId) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, VoiceSearchResultActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(ARG_LIST, albumList != null);
        intent.putExtra(ARG_QUERY, query);
        intent.putExtra(ARG_XYOS_QUERY_ID, queryId);
        intent.putParcelableArrayListExtra(ARG_ALBUMINFO, albumList);
        activity.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_VOICE_RESULT.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_voice_search_result;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumListViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so views inflated by the base class pick it up.
        setTheme(ThemeRes.DefaultActivityTheme);
        super.onCreate(savedInstanceState);
        // Must run before the observer setup below, because albumListMode decides whether search
        // results are observed.
        loadIntent();

        // Adds grid spacing of 16 dp and 20 dp, converted to pixels.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(16.0F),
                CommonUtils.dpToPx(20.0F)));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, CommonUtils.getGridSpanCount()));

        searchAdapter = new SearchAlbumAdapter();
        searchAdapter.bindToRecyclerView(binding.recyclerView);
        searchAdapter.setEmptyView(LayoutRes.empty_voice_search_layout, binding.recyclerView);
        searchAdapter.setLoadMoreView(new AppLoadMoreView());
        searchAdapter.setOnLoadMoreListener(new VoiceSearchLoadMoreListener(this));
        searchAdapter.setOnItemChildClickListener(new VoiceSearchItemClickListener(this));

        binding.closeButton.setOnClickListener(new VoiceSearchCloseListener(this));

        audioPlayer = PlayerManager.createInstance(ContextUtils.appContext);
        binding.playButton.setOnClickListener(new VoiceSearchPlayClickListener(this));

        // In list mode the search LiveData is not observed, so only the handed-over albums are
        // shown.
        if (!albumListMode) {
            viewModel.albumsLiveData.observe(this,
                    new VoiceSearchResourceObserver(
                            this, binding.recyclerView,
                            searchAdapter, binding.loadingView)
            );
        }
        viewModel.albumDetailLiveData.observe(this, new RecommendObserver(this));
        viewModel.trackListLiveData.observe(this, new AlbumDetailObserver(this));
    }

    /**
     * Reads the Intent extras and falls back to search mode when the list is missing or empty. For
     * example, ARG_LIST true with a zero-length list sets albumListMode back to false and logs the
     * case.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            albumListMode = intent.getBooleanExtra(ARG_LIST, false);
            if (albumListMode) {
                albumList = intent.getParcelableArrayListExtra(ARG_ALBUMINFO);
                if (CommonUtils.isCollectionEmpty(albumList)) {
                    albumListMode = false;
                    CommonUtils.logE(TAG, "albumList isEmpty");
                }
            }
        }
        AppLogger.w(TAG, "isAlbumList = " + albumListMode);

        // The query and its id are read even when no list was given, so search mode has a query to
        // send.
        query = getIntent().getStringExtra(ARG_QUERY);
        query = TextUtils.isEmpty(query) ? "" : query;
        queryId = getIntent().getStringExtra(ARG_XYOS_QUERY_ID);
        AppLogger.w(TAG, "mQuery = " + query);
    }

    @Override
    public void onFirstStart() {
        binding.titleText.setText(query);
        binding.titleText.setSelected(true);
        if (albumListMode && !CommonUtils.isCollectionEmpty(albumList)) {
            searchAdapter.addData(albumList);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.INVISIBLE);
        } else {
            // On first start page is still 1, so the search begins at the first page.
            viewModel.loadAlbumTracks(query, page);
        }
    }

    @Override
    public void onDestroy() {
        if (null != disposable) {
            // The controller is detached before super.onDestroy and the field cleared, so a
            // repeated call skips it.
            disposable.detach();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the play button's drawable is a GifDrawable. It keeps the animation in step with
        // playback: rewound to frame 0 when idle, running while audio plays.
        GifDrawable drawable = (GifDrawable) (binding.playButton.getDrawable());
        if (!audioPlayer.isPlaying()) {
            drawable.stop();
            drawable.seekTo(0);
        } else {
            drawable.start();
        }
    }

    public final View getErrorView() {
        return CommonUtils.inflateViewStub(binding.errorStub, false);
    }

    @Override
    public void showRetryNetworkError() {
        // The full-screen error appears only when nothing is on screen. That means no search
        // items, no recommendations, a recorded load error and still on page 1. A failure while
        // loading page 2 therefore leaves the existing list visible.
        if (searchAdapter.getData().size() == 0
                && recommendAdapter == null
                && loadError && page == 1) {
            binding.recyclerView.setVisibility(View.INVISIBLE);
            binding.loadingView.setVisibility(View.INVISIBLE);
            CommonUtils.inflateViewStub(binding.recyclerStub, false).setVisibility(View.INVISIBLE);
            getErrorView().setVisibility(View.VISIBLE);
            getErrorView().findViewById(ViewIds.tv_network_error_title).setVisibility(View.GONE);

            // Retry clears the error flag, swaps the error view for the loading view and reloads
            // the same query and page.
            getErrorView().findViewById(ViewIds.btn_error_retry).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadError = false;
                            getErrorView().setVisibility(View.INVISIBLE);
                            binding.loadingView.setVisibility(View.VISIBLE);
                            viewModel.loadAlbumTracks(query, page);
                        }
                    }
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GifDrawable drawable = (GifDrawable) (binding.playButton.getDrawable());
        // Freezes and rewinds the animation when the screen leaves while audio keeps playing;
        // onResume restarts it if playback is still running.
        if (drawable != null && audioPlayer.isPlaying()) {
            drawable.stop();
            drawable.seekTo(0);
        }
    }
}
