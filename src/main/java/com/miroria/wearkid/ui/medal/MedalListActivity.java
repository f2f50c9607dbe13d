/*
 * Lists medal groups. onCreate attaches a MedalListObserver, built from the list binding's
 * recycler, adapter and empty view, to the MedalListViewModel's LiveData, then requests the list
 * once. onFirstStart sets up the list; a tap sends a trace event with the medal name and opens a
 * select dialog for the group at that position in the medals field. Automatic load-more is turned
 * off, and open dialogs are dismissed before the activity is destroyed.
 */
package com.miroria.wearkid.ui.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.history.data.MedalGroup;
import app.databinding2.GroupRecyclerBaseBinding;
import app.medal.ui.MedalListObserver;
import app.medal.ui.MedalListViewModel;
import app.dialog2.DialogUtils;
import app.util.CommonUtils;

import java.util.List;

public class MedalListActivity extends BaseCommRecycleListActivity<GroupRecyclerBaseBinding, BaseViewModel> {

    /**
     * Read by the item click handler, which indexes it by adapter position. A null or empty list,
     * or a position past its end, means no trace event and no dialog.
     */
    public List<MedalGroup> medals;

    public static GroupRecyclerBaseBinding getContentBinding(MedalListActivity activity) {
        return activity.binding;
    }

    public static GroupRecyclerBaseBinding getDataBinding(MedalListActivity activity) {
        return activity.binding;
    }

    public static GroupRecyclerBaseBinding getBinding(MedalListActivity activity) {
        return activity.binding;
    }

    public static MedalListViewModel getViewModel(MedalListActivity activity) {
        // Casts to MedalListViewModel, the type createViewModel obtains from the provider.
        return (MedalListViewModel) activity.viewModel;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MedalListActivity.class));
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_MEDAL_LIST.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(MedalListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupList();
        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MedalGroup.Medal medal = (MedalGroup.Medal) adapter.getItem(position);
                // The position must be a valid index into medals: with 3 groups, positions 0 to 2
                // pass and position 3 is dropped.
                if (medal != null && !CommonUtils.isCollectionEmpty(medals)
                        && position <= medals.size() - 1) {
                    TraceEvent.TraceEventBuilder builder = createTrace(53319);
                    builder.addParam("title", String.valueOf(medal.getName()));
                    builder.build().send();
                    DialogUtils.showSelectDialog(MedalListActivity.this, medals.get(position).getMedals());
                }
            }
        });
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        // Automatic load-more is off here, unlike NoteRecordActivity, which turns it on.
        builder.autoLoadMore = false;
        return builder.build();
    }

    @Override
    public int getLayoutId() {
        return 2131492926;
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(((GroupRecyclerBaseBinding) binding).recyclerView, new MedalListAdapter(),
                ((GroupRecyclerBaseBinding) binding).divider, ((GroupRecyclerBaseBinding) binding).footerStub).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the observer is attached, because the lines below read listBinding and
        // viewModel.
        super.onCreate(savedInstanceState);

        ((MedalListViewModel) viewModel).medalListLiveData.observe(this, new MedalListObserver(this,
                listBinding.recyclerView, listBinding.adapter, listBinding.emptyView));

        ((MedalListViewModel) viewModel).loadMedalList();
    }

    @Override
    public void onDestroy() {
        // Done before super.onDestroy so that a select dialog opened from a tap is not left tied
        // to a finishing activity.
        DialogUtils.dismissAll();
        super.onDestroy();
    }
}
