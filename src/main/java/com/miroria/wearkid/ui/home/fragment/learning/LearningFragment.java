/*
 * Shows learning items as a two-column image grid in a fragment whose layout the base class
 * inflates asynchronously and loads lazily. onRootViewReady sets up the grid, its spacing
 * decoration and the adapter, then observes two view-model LiveData streams, handing the list
 * observer the adapter, recycler view and loading view. Nothing is fetched there: onLazyLoad shows
 * the loading view and asks the view model for items, whose result reaches the list observer. A
 * public loadingDialog, when set, is dismissed as the view is destroyed.
 */
package com.miroria.wearkid.ui.home.fragment.learning;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.miroria.baseuicomponent.fragment.BaseAsyncInflateMVVMLazyFragment;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding2.LoadingListBinding3;
import app.home.learning.CompetitionObserver;
import app.home.learning.LearningItemClickListener;
import app.home.learning.LearningListObserver;
import app.home.learning.LearningViewModel;
import app.home.subject.theme.ScrollTextDialog;
import app.util.CommonUtils;
import app.util.trace.TraceParams;
import app.dialog2.GridSpacingItemDecoration;
import app.databinding.BaseViewModel;

import java.util.List;

public class LearningFragment extends BaseAsyncInflateMVVMLazyFragment<LoadingListBinding3, LearningViewModel> {

    public ScrollTextDialog loadingDialog;

    public final LearningAdapter adapter = new LearningAdapter();

    /**
     * Static helper so code outside the class can hide the loading view; INVISIBLE keeps its space
     * in the layout.
     */
    public static void hideLoadingView(LearningFragment fragment) {
        fragment.binding.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRootViewReady(View view) {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(CommonUtils.dpToPx(7f),
                CommonUtils.dpToPx(30f), 0, CommonUtils.dpToPx(80f), CommonUtils.dpToPx(10f));
        spacingItemDecoration.endSpacing = CommonUtils.dpToPx(4f);
        binding.recyclerView.addItemDecoration(spacingItemDecoration);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(new LearningItemClickListener(this));
        // Both observers use the view lifecycle owner, so they detach when the view is destroyed
        // even if the fragment instance is kept.
        viewModel.competitionLiveData.observe(getViewLifecycleOwner(), new CompetitionObserver(this, null));
        viewModel.itemsLiveData.observe(getViewLifecycleOwner(), new LearningListObserver(this, binding.recyclerView, adapter, binding.loadingView));
    }

    @Override
    public void onLazyLoad() {
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadLearningItems();
    }

    @Override
    public int getLayoutId() {
        return 2131493018;
    }

    @Override
    public int getInflateTag() {
        return 3;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LearningViewModel.class);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HOME_LEARNING.toTracePageList();
    }

    @Override
    public void onDestroyView(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }
}
