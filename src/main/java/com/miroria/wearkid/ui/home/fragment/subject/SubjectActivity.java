/*
 * Shows subject themes in a recycler view bound to a gallery-style adapter, with theme clicks,
 * scrolling, a cover-image tap and red point updates handled by separate listener classes that
 * receive this activity. In onFirstStart the adapter and listeners are wired, the theme list
 * LiveData is observed, a red point listener is registered on a shared lifecycle-aware observable,
 * and finally themes are requested. Static accessors expose the binding, view model and page name
 * to code outside the class, and start launches the screen from any context.
 */
package com.miroria.wearkid.ui.home.fragment.subject;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.baseuicomponent.WearLifecycleObservable;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.SubjectThemeAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding2.CoverRecyclerBaseBinding;
import app.home.subject.theme.RedPointObserver;
import app.home.subject.theme.SubjectListCallback;
import app.home.subject.theme.SubjectLoadMoreListener;
import app.home.subject.theme.SubjectRedPointListener;
import app.home.subject.theme.SubjectScrollListener;
import app.home.subject.theme.SubjectViewModel;
import app.home.subject.theme.ThemeItemClickListener;
import app.home.subject.theme.gallery.GalleryItemListener;
import app.ranking.model.ThemeInfo;
import app.redpoint.RedPointObservable;
import app.util.CommonUtils;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;

import java.util.List;

public class SubjectActivity extends BaseMVVMActivity<CoverRecyclerBaseBinding, SubjectViewModel> {

    public SubjectThemeAdapter themeAdapter;

    public GalleryLayoutManager galleryLayoutManager;

    public boolean dataLoaded;
    public boolean autoScrolling;

    public static String getPageTitle(SubjectActivity activity) {
        return activity.pageName;
    }

    public static ViewDataBinding getBinding(SubjectActivity activity) {
        return activity.binding;
    }

    public static void hideEmptyView(SubjectActivity activity) {
        activity.binding.loadingView.setVisibility(View.INVISIBLE);
    }

    public static ViewDataBinding getBindingView(SubjectActivity activity) {
        return activity.binding;
    }

    public static BaseViewModel getViewModel(SubjectActivity activity) {
        return activity.viewModel;
    }

    /**
     * Sends an event with the numeric id 55755, carrying the theme id converted to a string; the
     * event is built and sent at once.
     */
    public static void trackThemeClick(SubjectActivity activity, ThemeInfo theme){
        CommonUtils.newEventBuilder(55755)
                .addParam("themeId", String.valueOf(theme.getTheme_id()))
                .build().send();
    }

    public static void start(Context ctx){
        ctx.startActivity(new Intent(ctx, SubjectActivity.class));
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_QA_STAR.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return com.miroria.wearkid.R.layout.activity_earth_subject;
    }

    @Override
    public SubjectViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubjectViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // 大图效果
        themeAdapter = new SubjectThemeAdapter();
        galleryLayoutManager = new GalleryLayoutManager(1);
        galleryLayoutManager.itemTransformer = new GalleryItemListener();
        // bindToRecyclerView attaches the adapter to the recycler view; only clicks on child views
        // inside a row reach the theme listener, not whole-row clicks.
        themeAdapter.bindToRecyclerView(binding.recyclerView);
        themeAdapter.setOnItemChildClickListener(new ThemeItemClickListener(this));

        binding.recyclerView.addOnScrollListener(new SubjectScrollListener(this));
        // Observed with the activity as owner, so updates stop once it is destroyed; the callback
        // is handed the recycler view, adapter and loading view.
        viewModel.themeListLiveData.observe(this,
                new SubjectListCallback(this, binding.recyclerView, themeAdapter, binding.loadingView));

        // Register the red point listener, bound to this activity's lifecycle
        WearLifecycleObservable observable = RedPointObservable.INSTANCE;
        SubjectRedPointListener redPointListener = new SubjectRedPointListener(this);
        // If the activity is already destroyed nothing is registered and only an error is logged,
        // so no wrapper is tied to a finished lifecycle.
        if (((LifecycleRegistry) getLifecycle()).getCurrentState() == Lifecycle.State.DESTROYED) {
            CommonUtils.logError("BusinessLifecycleObservable", "LifecycleOwner is destroyed");
        } else {
            WearLifecycleObservable.WrapObserver observer = observable.new WrapObserver(this, redPointListener);
            // put replaces and returns whatever wrapper was stored under an equal listener key, so
            // a null result marks a first registration.
            WearLifecycleObservable.WrapObserver previous = (WearLifecycleObservable.WrapObserver) observable.observerMap.put(redPointListener,
                    observer);
            // An earlier entry, whether from this activity or another owner, is only logged; the
            // new wrapper joins this lifecycle only when no entry existed.
            if (previous != null && previous.lifecycleOwner == this) {
                CommonUtils.logError("BusinessLifecycleObservable", "observer is attached");
            } else if (previous != null) {
                CommonUtils.logError("BusinessLifecycleObservable", "observer is existing");
            } else {
                getLifecycle().addObserver(observer);
                CommonUtils.logError("BusinessLifecycleObservable",
                        "addObserve, size = " + observable.observerMap.size());
            }
        }

        viewModel.redPointLiveData.observe(this, new RedPointObserver(this));

        binding.coverImage.setOnClickListener(new SubjectLoadMoreListener(this));

        // The loading view is shown and themes requested last, after every observer and listener
        // is in place, so the first result reaches the list callback.
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadThemes();
    }
}
