/*
 * A quick-calculation ranking screen built on BaseRankListActivity. It supplies a
 * RankListViewModel, its layout, a list binding that wraps the recycler view, and a
 * RankHeaderViews built from the bottom bar's views. The icon in the layout opens the rule page
 * for quick-calculation ranking.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.learn.BaseRankListActivity;
import com.miroria.wearkid.ui.learn.RankListAdapter;

import app.databinding.BaseViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.databinding2.ProfileListBinding;
import app.learn.calc.viewmodel.RankListViewModel;
import app.ranklist.RankHeaderViews;
import app.context.ThrottledClickListener;
import app.util.trace.TraceParams;

import java.util.ArrayList;
import java.util.List;

public class CalcRankListActivity extends BaseRankListActivity {

    @Override
    public List<TraceParams> getTraceItems() {
        // An empty list, so this page reports no trace parameters; the 1 is only the initial
        // capacity.
        return new ArrayList<>(1);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RankListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        //规则按钮
        ((ProfileListBinding) binding).iconView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CalcRuleActivity.start(CalcRankListActivity.this, "quick_calculate_rank");
            }
        });
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // Rows are inflated from item_rank_book_listen; the divider and stubTwo views are handed
        // to the builder together with the recycler view.
        return new EmptyStateBinder.Builder(((ProfileListBinding) binding).recyclerView, new RankListAdapter(R.layout.item_rank_book_listen), ((ProfileListBinding) binding).divider, ((ProfileListBinding) binding).stubTwo)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the inherited scrollLoader from six bottom-bar views, reading binding only after
        // super.onCreate has returned.
        scrollLoader = new RankHeaderViews(((ProfileListBinding) binding).bottomBar.rootLayout, ((ProfileListBinding) binding).bottomBar.avatarImage, ((ProfileListBinding) binding).bottomBar.titleText,
                ((ProfileListBinding) binding).bottomBar.badgeImage, ((ProfileListBinding) binding).bottomBar.timeText, ((ProfileListBinding) binding).bottomBar.subtitleText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_rank_list;
    }
}
