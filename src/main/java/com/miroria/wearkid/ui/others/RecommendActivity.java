/*
 * Full-screen recommend list for one source type, opened through start with a title and a type in
 * the intent. onCreate reads both extras, observes entryData with a RecommendPageCallback given
 * the list's recycler view, adapter and empty view, and asks the view model to loadDetail for the
 * type. onFirstStart sets up the list, shows the title and handles item taps. The list binding and
 * the paging options come from createListBinding and createListConfig. A tap opens an album page
 * for link type 2 or a subject page for link type 4, passing a tracking key derived from the type.
 */
package com.miroria.wearkid.ui.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.others.adapter.RecommendAdapter;

import app.databinding.BaseViewModel;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.CommonUtils;
import app.ranking.content.ContentPage;
import d.i.c.q.others.RecommendPageCallback;
import app.homerank.RecommendEntranceViewModel;
import app.dialog2.AppLoadMoreView;
import app.util.trace.TraceEvent;

public class RecommendActivity extends BaseCommRecycleListActivity {
    public String title;
    public int type;

    /**
     * These static getters let code holding only the activity reach its error view, list binding
     * and view model.
     */
    public static View getRootView(RecommendActivity activity) {
        return activity.getErrorView();
    }

    public static EmptyStateBinder getAdapterHelper(RecommendActivity activity) {
        return activity.listBinding;
    }

    public static BaseViewModel getViewModel(RecommendActivity activity) {
        return activity.viewModel;
    }

    /**
     * start always sets both extras; onCreate falls back to type 0 if the type extra is missing.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /** 列表布局 */
    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RecommendEntranceViewModel.class);
    }
    /** 准备 adapter. */
    @Override
    public EmptyStateBinder createListBinding() {
        // Every view is taken from the binding cast to RecommendListBinding, so the layout
        // returned by getLayoutId has to produce that binding type.
        return new EmptyStateBinder.Builder(
                ((RecommendListBinding) binding).listTitle,
                ((RecommendListBinding) binding).commonListLayout.recyclerView,
                new RecommendAdapter(),
                ((RecommendListBinding) binding).commonListLayout.loadingView,
                ((RecommendListBinding) binding).networkErrorStub)
                .build();
    }
    /** 加载更多相关配置 */
    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = "推荐";
        // The loadingView slot is filled with an empty view showing the no-data icon and the
        // no-recommend message, and items load automatically at the end of the list.
        builder.loadingView = createEmptyView(0, app.wear.base.R.drawable.ic_empty_no_data, "没有推荐数据～");
        builder.loadMoreView = new AppLoadMoreView();
        builder.autoLoadMore = true;
        return builder.build();
    }
    @Override
    public void onFirstStart() {
        // The list is set up before the tap listener is attached to listBinding.adapter. The title
        // keeps its layout default when the intent gave none.
        setupList();
        if (!TextUtils.isEmpty(title)) {
            ((RecommendListBinding) binding).listTitle.setText(title);
        }
        listBinding.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ContentPage.ContentItem contentItem = (ContentPage.ContentItem) adapter.getItem(position);
                // Positions that give no item are ignored.
                if (contentItem == null) {
                    return;
                }
                // Trace group 59312 carries the type label and, as itemVal, this page's title.
                TraceEvent.TraceEventBuilder event = CommonUtils.newEventBuilder(59312);
                event.addParam("location", BaseRecommendActivity.getTypeLabel(type));
                event.addParam("itemVal", title);
                GeneratedOutlineSupport.u(event, "cardName", contentItem.title);
                // Only link types 2 and 4 open a page; a tap on any other link type opens nothing.
                switch (contentItem.link_type) {
                    case 2:
                        // Album pages get link_value and the tracking key; a type of 3, for
                        // example, passes bought_rec.
                        BannerAlbumTypeActivity.startWithPageInfo(contentItem.link_value, getTypeKeyFor(type), RecommendActivity.this);
                        break;
                    case 4:
                        BannerSubjectActivity.launchWithPageInfo(RecommendActivity.this, contentItem.link_name, contentItem.link_value, getTypeKeyFor(type));
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // When the type is missing it stays 0, which gives empty tracking keys and labels, and
        // loadDetail is still called with it.
        type = getIntent().getIntExtra("type", 0);
        ((RecommendEntranceViewModel) viewModel).entryData.observe(this, new RecommendPageCallback(this, listBinding.recyclerView, listBinding.adapter, listBinding.emptyView));
        ((RecommendEntranceViewModel) viewModel).loadDetail(type);
    }
    /**
     * Same type-to-key mapping as BaseRecommendActivity.getTypeKey, but the type is taken as a
     * parameter.
     */
    public String getTypeKeyFor(int type) {
        if (type == 2) {
            return "subscribe_rec";
        } else if (type == 3) {
            return "bought_rec";
        } else if (type == 1) {
            return "play_history_rec";
        }
        return "";
    }
}
