/*
 * Shows the paged list of submitted feedback and their replies. ReplyListViewModel.loadReplies is
 * called once in onCreate and again for retry and load-more. Each result reaches a
 * LoadMoreStateObserver, which appends non-empty pages, increments pageIndex and writes it to the
 * view model's pageNumber. Tapping a row opens FeedBackDetailActivity with the item's creation
 * time, description, reply time and reply.
 */
package com.miroria.wearkid.ui.helpservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.ReplyList;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.trace.TraceParams;
import app.ui.state.LoadMoreStateObserver;
import app.dialog2.AppLoadMoreView;
import app.feedback.ReplyListViewModel;
import app.util.CommonUtils;

import java.util.List;

/**
 * 意见反馈记录
 */
public class FeedBackRecordActivity extends BaseCommRecycleListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_FEEDBACK_RECORD.toTracePageList();
    }

    @Override
    public ReplyListViewModel createViewModel() {
        return new ViewModelProvider(this).get(ReplyListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // setupList runs before the adapter's click listener and empty view are used below.
        setupList();

        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because FeedbackListAdapter is typed on ReplyItem.
                ReplyList.Data.ReplyItem item = (ReplyList.Data.ReplyItem) adapter.getItem(position);
                FeedBackDetailActivity.start(FeedBackRecordActivity.this, item.getCreateTime(), item.getQuestionDesc(),
                        item.getReplyTime(), item.getQuestionReplay());
            }
        });

        // Replaces the text of the adapter's empty view, shown when there are no reply records.
        View emptyView = listBinding.adapter.getEmptyView();
        TextView emptyText = emptyView.findViewById(R.id.empty_tv_id);
        emptyText.setText("暂无官方回复记录哦");
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // Load-more is automatic, with a custom load-more view, a failure layout and a name from a
        // string resource; 2 goes to the builder's constructor.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.name = getBaseContext().getString(2131755126);
        builder.autoLoadMore = true;
        builder.loadFailLayoutRes = 2131493005;
        builder.loadMoreView = new AppLoadMoreView();
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        ViewDataBinding binding = this.binding;
        // Wires the list to views of the RecommendListBinding layout: title, recycler view,
        // loading view and network-error stub, with a new FeedbackListAdapter.
        return new EmptyStateBinder.Builder(((RecommendListBinding) binding).listTitle,
                ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new FeedbackListAdapter(),
                ((RecommendListBinding) binding).commonListLayout.loadingView,
                ((RecommendListBinding) binding).networkErrorStub).build();
    }

    /**
     * Retry and load-more both just call loadReplies; neither resets pageIndex here.
     */
    @Override
    public void onRetryRequested() {
        ((ReplyListViewModel) viewModel).loadReplies();
    }

    @Override
    public void onLoadMore() {
        ((ReplyListViewModel) viewModel).loadReplies();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ReplyListViewModel) viewModel).replyListState.observe(this, new LoadMoreStateObserver<Resource<List<ReplyList.Data.ReplyItem>>>(listBinding.recyclerView,
                listBinding.adapter,
                listBinding.emptyView, pageIndex) {
            @Override
            public View getStateView() {
                return getErrorView();
            }

            @Override
            public void onNetworkUnavailable() {
                // With no network the screen hands over to NetDisconnectActivity and closes
                // itself.
                NetDisconnectActivity.start(FeedBackRecordActivity.this);
                finish();
            }

            @Override
            public void onSuccess(Resource<List<ReplyList.Data.ReplyItem>> resource) {
                // Base handling runs first; paging is updated afterwards.
                super.onSuccess(resource);

                // A null or empty page ends load-more and leaves pageIndex unchanged. A non-empty
                // page is appended, load-more is marked complete, and pageIndex rises by one, e.g.
                // 1 to 2, and is pushed to pageNumber.
                if (CommonUtils.isCollectionEmpty(resource.data)) {
                    listBinding.adapter.loadMoreEnd();
                } else {
                    listBinding.adapter.addData(resource.data);
                    listBinding.adapter.loadMoreComplete();
                    pageIndex++;
                    ((ReplyListViewModel) viewModel).pageNumber.setValue(pageIndex);
                }
            }
        });

        ((ReplyListViewModel) viewModel).loadReplies();
    }

    @Override
    public int getLayoutId() {
        return 2131492962;
    }
}
