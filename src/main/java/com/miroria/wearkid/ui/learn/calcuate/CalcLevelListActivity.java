/*
 * Level picker for the quick-calculate challenge, started for result with the current level. It
 * fetches the level list, turns each level into a Question row whose correct flag marks the
 * passed-in level, and shows the rows in a vertical list. A tap marks the tapped row, updates the
 * header text and, after one second, hands the chosen level to SetLevelResultRunnable. The levels
 * list and the adapter's data stay index-aligned because both are built from the same response in
 * the same order.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.ui.recycler.GridSpacingItemDecoration;
import app.http.ApiFactory;
import app.remote.service.QuickCalculateApi;
import app.databinding2.RecyclerBaseBinding;
import app.taldaro.room.question.Question;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import app.learn.calc.viewmodel.CalcViewModel;
import app.learn.calc.viewmodel.LevelListErrorConsumer;
import app.learn.calc.viewmodel.LevelListSuccessConsumer;
import app.learn.calc.viewmodel.SetLevelResultRunnable;
import app.util.CommonUtils;
import common.lib.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 快算挑战等级列表页
 */
public class CalcLevelListActivity extends BaseMVVMActivity {

    public static void startForResult(Activity activity, CalcLevel level) {
        Intent intent = new Intent(activity, CalcLevelListActivity.class);
        intent.putExtra("CalcLevel", level);
        // 10388 is the request code CalcEntranceActivity.onActivityResult checks for a picked
        // level.
        activity.startActivityForResult(intent, 10388);
    }

    public CalcLevel selectedLevel;
    public List<CalcLevel> levels;
    public CalcLevelAdapter levelAdapter;
    /**
     * Cleared on the first tap and never reset here, so only one pick is accepted, both during the
     * one-second delay and after it.
     */
    public boolean canClick = true;

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_CALC_LEVEL_LIST.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CalcViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there is no level to mark, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        selectedLevel = (CalcLevel) intent.getSerializableExtra("CalcLevel");
    }

    @Override
    public void onFirstStart() {
        ((RecyclerBaseBinding) binding).emptyText.setText(selectedLevel.name);

        levelAdapter = new CalcLevelAdapter();
        ((RecyclerBaseBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(CalcLevelListActivity.this,
                LinearLayoutManager.VERTICAL, false));
        ((RecyclerBaseBinding) binding).recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                CommonUtils.dpToPx(8.0F), CommonUtils.dpToPx(8.0F), CommonUtils.dpToPx(15.0F), 1));
        // bindToRecyclerView attaches the adapter. Load-more and up-fetch are off because the
        // whole list arrives in one response.
        levelAdapter.bindToRecyclerView(((RecyclerBaseBinding) binding).recyclerView);
        levelAdapter.setEnableLoadMore(false);
        levelAdapter.setUpFetchEnable(false);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!canClick) {
                    return;
                }
                canClick = false;
                List<Question> data = levelAdapter.getData();
                // position indexes both levels and the adapter data, which were built in the same
                // order from one response.
                CalcLevel calcLevel = levels.get(position);
                String level = calcLevel.name;
                TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(55747);
                builder.addParam("calcLevel", level);
                builder.build().send();
                // Matching is by name: every row whose text equals the tapped level's name is
                // marked, and all others are cleared.
                for (Question question : data) {
                    question.correct = TextUtils.equals(question.text, level);
                }
                // Passing the same list back refreshes every row, so the old highlight is removed.
                levelAdapter.setNewData(data);

                ((RecyclerBaseBinding) binding).emptyText.setText(level);
                ((RecyclerBaseBinding) binding).recyclerView.postDelayed(
                        new SetLevelResultRunnable(CalcLevelListActivity.this, calcLevel), 1000L);
            }
        });

        ((CalcViewModel) viewModel).calcLevelsResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource<List<CalcLevel>> calcLevels = (Resource<List<CalcLevel>>) o;
                // A null or empty list shows an error toast and closes the picker, so rows are
                // never shown while levels is unset.
                if (calcLevels == null || CommonUtils.isCollectionEmpty(calcLevels.data)) {
                    ToastUtils.showShortRes(R.string.error_page_content_description);
                    finish();
                    return;
                }

                levels = calcLevels.data;
                List<Question> data = new ArrayList<>(levels.size());
                for (CalcLevel level : calcLevels.data) {
                    // Rows are marked by id here but by name on tap. For example, a passed level
                    // with id 4 marks the row whose level id is 4.
                    Question question = new Question(level.name, selectedLevel.id == level.id, false);
                    data.add(question);
                }
                levelAdapter.setNewData(data);
            }
        });

        CalcViewModel calcViewModel = (CalcViewModel) viewModel;
        // Results go to LevelListSuccessConsumer and LevelListErrorConsumer, built on the view
        // model whose calcLevelsResult is observed above, so the observer is attached before the
        // request is made.
        Disposable disposable = StringUtils.schedule(ApiFactory.createService(QuickCalculateApi.class).getLevelList())
                .subscribe(new LevelListSuccessConsumer(calcViewModel), new LevelListErrorConsumer(calcViewModel));
        calcViewModel.disposables.add(disposable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_level_list;
    }

}
