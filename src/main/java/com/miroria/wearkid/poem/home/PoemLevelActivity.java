/*
 * Lists the levels of one poetry stage. start packs the stage id and name into the intent, and
 * onCreate reads them back, runs initObservers and creates the adapter. onFirstStart then wires
 * the RecyclerView, observes levelLiveData and loads the levels. onLevelSelected records a level
 * for openRoom, requests its free play chance and saves its id per stage in preferences. openRoom
 * launches PoemRoomActivity with the stage and that level, and a result for request code 102
 * reloads the list.
 */
package com.miroria.wearkid.poem.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.rx.scheduler.helper.RxSchedulers;
import app.http.ApiFactory;
import app.remote.service.PoetryApi;
import app.model.poemlevel.PoemStage;
import core.kid.app.poem.LayoutIds;
import poem.binding.PoemLevelBindingBase;
import app.poem.home.LevelErrorConsumer;
import app.poem.home.LevelListConsumer;
import app.poem.home.PoemLevelClickListener;
import app.poem.home.PoemLevelLoadCallback;
import app.poem.home.PoemLevelViewModel;
import app.poem.home.RoomInfoMapper;
import app.context.SpUtils;
import app.util.trace.TraceParams;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.databinding.BaseViewModel;
import app.ui.recycler.GridSpacingItemDecoration;

import com.miroria.wearkid.utils.trace.TraceConst;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PoemLevelActivity extends BaseActivity<PoemLevelBindingBase, PoemLevelViewModel> {

    public long stageId;
    public String stageName;
    public long selectedLevelId;
    public String selectedLevelName;
    public PoemLevelAdapter levelAdapter;

    public static BaseViewModel getViewModel(PoemLevelActivity activity) {
        return activity.viewModel;
    }

    public static ViewDataBinding getBinding(PoemLevelActivity activity) {
        return activity.binding;
    }

    // 记录所选关卡，请求房间信息，并缓存该阶段所选的关卡
    public static void onLevelSelected(PoemLevelActivity activity, PoemStage stage) {
        CommonUtils.newEventBuilder(55734).build().send();
        // openRoom passes these fields on, so they must be set before it runs; until a level is
        // selected they stay zero and null.
        activity.selectedLevelId = stage.getId();
        activity.selectedLevelName = stage.getName();
        PoemLevelViewModel viewModel = activity.viewModel;
        long levelId = stage.getId();
        long stageId = activity.stageId;
        // The response goes through RoomInfoMapper and then to LevelListConsumer, or to
        // LevelErrorConsumer on error; the subscription is kept in the view model's disposables.
        Disposable disposable = RxSchedulers.ioToMain(ApiFactory.createService(PoetryApi.class)
                        .getPoetryFreePlayChance(levelId, stageId, UserManager.getInstance().getUidAsLong())
                        .map(new RoomInfoMapper(viewModel)))
                .subscribe(new LevelListConsumer(viewModel), new LevelErrorConsumer(viewModel));
        viewModel.disposables.add(disposable);
        String levelKey = CommonUtils.getLevelKey(activity.stageId);
        // TextUtils.isEmpty covers both null and empty keys, so the level id is saved only when
        // this stage has a key.
        if (!TextUtils.isEmpty(levelKey)) {
            SpUtils.getInstance("name_user_independence_flag").putLong(levelKey, stage.getId());
        }
    }

    /**
     * stageName may be null; onCreate reads a missing id as 0.
     */
    public static void start(Context context, long stageId, String stageName) {
        Intent intent = new Intent(context, PoemLevelActivity.class);
        intent.putExtra("KEY_STAGE_ID", stageId);
        intent.putExtra("KEY_STAGE_NAME", stageName);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems(){
        return TraceConst.PageMateId.PAGE_POEM_LEVEL.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_poem_level;
    }

    @Override
    public PoemLevelViewModel createViewModel() {
        return new ViewModelProvider(this).get(PoemLevelViewModel.class);
    }

    @Override
    public void onFirstStart() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        // With change animations off, item updates redraw in place instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(30),
                CommonUtils.dpToPx(30), CommonUtils.dpToPx(30), RecyclerView.VERTICAL));
        // levelAdapter is created in onCreate only after super.onCreate returns, so this method
        // depends on running after that.
        levelAdapter.bindToRecyclerView(binding.recyclerView);
        levelAdapter.setOnItemClickListener(new PoemLevelClickListener(this));
        viewModel.levelLiveData.observe(this,
                new PoemLevelLoadCallback(this,
                        binding.recyclerView,
                        levelAdapter,
                        binding.loadingView));
        // The level data arrives through levelLiveData, observed above, which
        // PoemLevelLoadCallback applies to the list and the loading view.
        viewModel.loadLevels(stageId);
    }

    @Override
    public void openRoom() {
        PoemRoomActivity.launch(this, stageId, stageName, selectedLevelId, selectedLevelName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code triggers the reload.
        if (requestCode == 102) {
            viewModel.loadLevels(stageId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            stageId = getIntent().getLongExtra("KEY_STAGE_ID", 0);
            stageName = getIntent().getStringExtra("KEY_STAGE_NAME");
        }
        initObservers();
        levelAdapter = new PoemLevelAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
