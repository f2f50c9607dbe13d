/*
 * Shows a paged list of note records. onCreate attaches a NoteRecordLoadCallback to the
 * NoteRecordViewModel's notes LiveData and loads the first page. onLoadMore requests later pages,
 * and both calls pass pageIndex together with the adapter's current data. createListConfig turns
 * on automatic load-more with an AppLoadMoreView, kept in loadMoreView, and sets an end layout
 * with loadMoreEndVisible on.
 */
package com.miroria.wearkid.ui.noteRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import java.util.List;

import app.databinding.BaseViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.trace.TraceParams;
import app.databinding2.BaseStubListBinding;
import d.i.c.q.notes.NoteRecordLoadCallback;
import d.i.c.q.notes.NoteRecordViewModel;
import app.dialog2.AppLoadMoreView;

public class NoteRecordActivity extends BaseCommRecycleListActivity {

    /**
     * Assigned each time createListConfig runs and handed to the list config builder.
     */
    public LoadMoreView loadMoreView;
    
    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteRecordActivity.class));
    }

    public static View getHeaderView(NoteRecordActivity activity) {
        return activity.getErrorView();
    }

    public static int getPageIndex(NoteRecordActivity activity) {
        // Exposes the base class's pageIndex, the value both load calls pass to the view model.
        return activity.pageIndex;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_TODO.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(NoteRecordViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131492932;
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(((BaseStubListBinding) binding).recyclerView, new NoteRecordAdapter(),
                ((BaseStubListBinding) binding).contentView, ((BaseStubListBinding) binding).secondViewStubProxy).build();
    }

    @Override
    public LoadMoreOptions createListConfig() {
        loadMoreView = new AppLoadMoreView();

        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.loadEndLayoutRes = 2131493101;
        builder.loadMoreView = loadMoreView;
        builder.autoLoadMore = true;
        builder.loadMoreEndVisible = true;
        return builder.build();
    }

    /**
     * Gives the view model the adapter's existing items along with pageIndex, the same call
     * onCreate makes for the first load.
     */
    @Override
    public void onLoadMore() {
        ((NoteRecordViewModel) viewModel).loadNotes(pageIndex, listBinding.adapter.getData());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must finish before the observer is attached and the first load requested, because both
        // read listBinding and viewModel.
        super.onCreate(savedInstanceState);

        ((NoteRecordViewModel) viewModel).notesLiveData.observe(this, new NoteRecordLoadCallback(this,
                listBinding.recyclerView, listBinding.adapter, listBinding.emptyView, pageIndex));

        ((NoteRecordViewModel) viewModel).loadNotes(pageIndex, listBinding.adapter.getData());
    }
}
