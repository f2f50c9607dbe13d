/*
 * Shows a snapping gallery of theme cards and polls the view model on a five-second timer while
 * the page is started and visible. onInitView wires a GalleryLayoutManager, its snap helper and
 * its scroll listener to rvTheme, binds SubjectThemeAdapter, and registers observers for the theme
 * list and status. loadData then requests data and starts polling. setPolling(false) replaces the
 * view model's timerDisposable with a fresh interval, setPolling(true) only releases it, and
 * stopPolling also cancels the animator. onStart, onStop, onDetach and visibility changes call
 * these methods so that the timer follows the fragment's lifecycle.
 */
package com.miroria.wearkid.ui.home.fragment.subject;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.R;
import app.databinding2.BaseFrameBinding;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.GalleryLayoutManager;
import com.miroria.wearkid.ui.home.fragment.subject.adapter.SubjectThemeAdapter;
import com.miroria.wearkid.ui.home.fragment.subject.transformer.GalleryItemTransformer;
import app.util.trace.TraceEvent;

import d.e.a.b.d0.d_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SubjectFragment extends BaseMVVMLazyFragment<BaseFrameBinding, SubjectViewModel> {

    public GalleryLayoutManager layoutManager;
    public SubjectThemeAdapter themeAdapter = new SubjectThemeAdapter();
    public ObjectAnimator animator;

    public static void hideHeader(SubjectFragment subjectFragment) {
        subjectFragment.binding.layoutHeader.setVisibility(View.INVISIBLE);
        subjectFragment.binding.layoutHeader.findViewById(R.id.iv_back_bar)
                .setVisibility(View.INVISIBLE);
    }

    /**
     * With init true, this only passes the current timer to d_2.j. With init false, it does the
     * same, then removes the old timer from compositeDisposable and subscribes a new one. Both
     * cases do nothing while viewModel is null.
     */
    public final void setPolling(boolean init) {
        if (viewModel != null) {
            if (init) {
                d_2.j(viewModel.timerDisposable);
            } else {
                d_2.j(viewModel.timerDisposable);
                if (viewModel.timerDisposable != null) {
                    // CompositeDisposable.delete removes an entry without disposing it, so the old
                    // timer is dropped from the composite before the new one is added, and the
                    // composite does not gain a stale entry per restart.
                    viewModel.compositeDisposable.delete(viewModel.timerDisposable);
                }
                // The interval starts at 0, so PollingConsumer runs immediately and then every 5
                // seconds, delivered on the main thread.
                viewModel.timerDisposable = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PollingConsumer(viewModel));
                viewModel.compositeDisposable.add(viewModel.timerDisposable);
            }
        }
    }

    @Override
    public void onDetach() {
        stopPolling();
        super.onDetach();
    }

    /**
     * 停止定时任务
     */
    @Override
    public void onStop() {
        super.onStop();
        stopPolling();
    }

    @Override
    public void onStart() {
        super.onStart();
        setPolling(false);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);

        // Hiding stops the timer and animator, and showing restarts polling; each restart first
        // releases the previous timer through the same steps as setPolling(true).
        if (!visible) {
            stopPolling();
        } else {
            setPolling(false);
        }

        // Visible and hidden transitions each send their own trace event id, and only the visible
        // one sets curPage.
        if (visible) {
            TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(18761);
            builder.type = 8;
            builder.curPage = "taldaRoPage";
            builder.build().send();
        } else {
            TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(18762);
            builder.type = 16;
            builder.build().send();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    public void onInitView(View view) {
        this.showHeader();

        layoutManager = new GalleryLayoutManager(1);
        layoutManager.itemTransformer = new GalleryItemTransformer();
        // 将布局管理器绑定到列表，并设置初始选中位置
        RecyclerView recyclerView = binding.rvTheme;
        // The check runs before the layout manager keeps a reference, so a layout without rvTheme
        // fails here with this message.
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        layoutManager.recyclerView = recyclerView;
        // Math.max(0, 10000) is always 10000, so the gallery starts at adapter position 10000.
        layoutManager.initialPosition = Math.max(0, 10000);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(layoutManager.onScrollListener);
        themeAdapter.bindToRecyclerView(binding.rvTheme);
        themeAdapter.setOnItemChildClickListener(new ThemeItemChildClickListener(this));

        viewModel.themeList.observe(this, new ThemeListObserver(this, binding.rvTheme, themeAdapter, binding.layoutHeader));

        viewModel.statusData.observe(this, new StatusObserver(this));

        binding.btnAction.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public SubjectViewModel createViewModel() {
        return new ViewModelProvider(this).get(SubjectViewModel.class);
    }

    @Override
    public void loadData() {
        viewModel.requestData();
        // Polling starts right after the request; onStart may already have started it, in which
        // case this call replaces that timer.
        setPolling(false);
    }

    public final void stopPolling() {
        setPolling(true);
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void showHeader() {
        binding.layoutHeader.setVisibility(View.VISIBLE);
        binding.layoutHeader.findViewById(R.id.iv_back_bar)
                .setVisibility(View.VISIBLE);
    }
}
