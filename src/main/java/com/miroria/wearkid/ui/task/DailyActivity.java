/*
 * Lists daily tasks and runs the tapped task through a TaskHandler chosen by its type string.
 * onCreate observes the view model's task list through DailyTaskLoader and loads it; when logged
 * out, it also observes the merged login LiveData. A button tap passes a login check and a status
 * check, then reuses or replaces the single currentHandler. It attaches a finish callback and
 * calls perform. onResume reloads tasks once a handler exists, and onDestroy disposes the handler.
 */
package com.miroria.wearkid.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.media.session.AppLogger;
import app.util.CommonUtils;
import app.model.dailytask.DailyTask;
import app.databinding2.SubPanelBinding;
import app.playback.UserManager;
import app.ui.daily.DailyCompleteObserver;
import app.ui.daily.DailyRuleClickListener;
import app.ui.daily.DailyTaskLoader;
import app.ui.daily.DailyTaskViewModel;
import app.daily.task.BuyAlbumTask;
import app.daily.task.BuyVipTask;
import app.daily.task.DailyAwardTask;
import app.daily.task.ListenTimeTask;
import app.daily.task.PoetryTask;
import app.daily.task.RoomPkTask;
import app.daily.task.SignInTask;
import app.daily.task.TaskCallback;
import app.daily.task.TaskHandler;
import app.context.ThrottledChildClickListener;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;

import java.util.Collections;
import java.util.List;

public class DailyActivity extends BaseCommRecycleListActivity {

    public static final String TAG = DailyActivity.class.getSimpleName();
    /**
     * Only one handler is kept at a time. It is replaced when a different task type is tapped and
     * disposed in onDestroy. It being non-null also makes onResume reload the list.
     */
    public TaskHandler currentHandler;

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_DAILY_TASK.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(DailyTaskViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // The empty state is inflated without a parent and shows the task note; a separate layout
        // is shown when loading more fails.
        TextView emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.wk_empty_view_red, null);
        emptyView.setText(R.string.wk_task_note);
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.name = getString(R.string.wk_task_title);
        builder.loadFailLayoutRes = R.layout.wk_load_more_fail;
        builder.emptyView = emptyView;
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // The generated binding must be a SubPanelBinding. The recycler and loading view come from
        // the nested binding held in its viewModel field.
        SubPanelBinding binding = (SubPanelBinding) this.binding;
        return new EmptyStateBinder.Builder(binding.countText,
                binding.viewModel.recyclerView,
                new DailyAdapter(),
                binding.viewModel.loadingView,
                binding.stubHolder).build();
    }

    @Override
    public void onFirstStart() {
        setupList();
        listBinding.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {
            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the task button is handled; other child views reach this listener but fall
                // through.
                switch (view.getId()) {
                    case R.id.task_button:
                        DailyTask daily = (DailyTask) adapter.getItem(position);
                        if (daily == null) {
                            CommonUtils.logError(TAG, "daily item is null");
                            return;
                        }
                        // The check returns true only when it has launched the login screen, and
                        // the tap ends there.
                        if (checkLoginForTask(DailyActivity.this, daily.getTask_type())) {
                            return;
                        }
                        // A daily_award at status 0 and any task at status 2 are skipped with an
                        // info log instead of running a handler.
                        boolean needReward = "daily_award".equals(daily.getTask_type()) && daily.getTask_status() == 0;
                        boolean finished = daily.getTask_status() == 2;
                        if (needReward || finished) {
                            CommonUtils.logInfo(TAG, "daily status is wait reward or finished");
                            return;
                        }
                        // A tap on another task type disposes the old handler first. For example,
                        // tapping listen_time and then buy_vip disposes ListenTimeTask and creates
                        // BuyVipTask, while tapping buy_vip again reuses it.
                        if (currentHandler != null && !currentHandler.getKey().equals(daily.getTask_type())) {
                            currentHandler.dispose();
                            currentHandler = null;
                        }
                        if (currentHandler == null) {
                            String taskType = daily.getTask_type();
                            TaskHandler handler = null;
                            // The type must be non-null here, because switching on a String
                            // dereferences it.
                            switch (taskType) {
                                case "listen_time":
                                    handler = new ListenTimeTask(DailyActivity.this);
                                    break;
                                case "buy_album":
                                    handler = new BuyAlbumTask(DailyActivity.this);
                                    break;
                                case "buy_vip":
                                    handler = new BuyVipTask(DailyActivity.this);
                                    break;
                                case "sign_in":
                                    handler = new SignInTask(DailyActivity.this);
                                    break;
                                case "roompk":
                                    handler = new RoomPkTask(DailyActivity.this);
                                    break;
                                case "daily_award":
                                    handler = new DailyAwardTask(DailyActivity.this);
                                    break;
                                case "poetry":
                                    handler = new PoetryTask(DailyActivity.this);
                                    break;
                                // An unknown type leaves handler null, so currentHandler becomes
                                // null and nothing is performed.
                                default:
                                    CommonUtils.logError("DailyHandlerFactory", "not found daily handler type =", taskType);
                                    break;
                            }
                            currentHandler = handler;
                        }
                        AppLogger.debug(TAG, "mCurrentDailyHandler =", currentHandler);
                        if (currentHandler != null) {
                            // A new callback is attached on every tap, replacing the previous one.
                            // It captures this tap's task item.
                            currentHandler.callback = new TaskClickListener.TaskFinishCallback() {
                                @Override
                                public void onTaskFinished(String status) {
                                    // Only sign_in and daily_award reports mark the item finished.
                                    // The list is then re-sorted by DailyTask's natural order and
                                    // fully redrawn; other status strings are ignored.
                                    switch (status) {
                                        case "sign_in":
                                        case "daily_award":
                                            daily.setTask_status(2);
                                            //排序
                                            Collections.sort(listBinding.adapter.getData());
                                            listBinding.adapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            };
                            // perform runs after the callback is attached, so the callback is
                            // already in place while the task executes.
                            currentHandler.perform(daily);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login LiveData is observed only when the user was logged out as this screen was
        // created.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.mergeLoginLiveData.observe(this, new DailyCompleteObserver(this));
        }

        ((DailyTaskViewModel) viewModel).dailyTasks.observe(this, new DailyTaskLoader(
                this,
                ((SubPanelBinding) binding).viewModel.recyclerView,
                listBinding.adapter,
                listBinding.emptyView));
        ((DailyTaskViewModel) viewModel).loadDailyTasks();
        ((SubPanelBinding) binding).iconImage.setOnClickListener(new DailyRuleClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The handler is disposed and cleared before the base class tears down.
        if (currentHandler != null) {
            currentHandler.dispose();
            currentHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation does not reload, because no handler exists yet. This
        // avoids repeating onCreate's load; after a task has been started, each resume fetches
        // fresh statuses.
        if (currentHandler != null) {
            ((DailyTaskViewModel) viewModel).loadDailyTasks();
        }
    }

    /**
     * The callback that the task handlers report a finished task type to.
     */
    public interface TaskClickListener {
        /**
         * Handlers store an instance in their callback field and report the finished task type
         * string through onTaskFinished.
         */
        interface TaskFinishCallback extends TaskCallback {
            void onTaskFinished(String status);
        }
    }

    /**
     * Static accessors hand the inherited binding, list binder and view model to code holding a
     * DailyActivity.
     */
    public static ViewDataBinding getBinding(DailyActivity activity) {
        return activity.binding;
    }

    public static EmptyStateBinder getController(DailyActivity activity) {
        return activity.listBinding;
    }

    public static BaseViewModel getTaskViewModel(DailyActivity activity) {
        return activity.viewModel;
    }

    /**
     * Returns the same object as getTaskViewModel.
     */
    public static BaseViewModel getViewModel(DailyActivity activity) {
        return activity.viewModel;
    }

    /**
     * 从Fragment 跳转过来
     */
    public static void launchFromFragment(Fragment fragment) {
        Context context = fragment.getContext();
        // A fragment without a context cannot build the intent, so the launch is silently skipped.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DailyActivity.class);
        // Started for a result, so the result is delivered to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 2000);
    }

    /**
     * 任务跳转登录检测
     */
    public static boolean checkLoginForTask(DailyActivity context, String action) {
        // When logged out, listen_time and buy_album proceed and return false. buy_vip opens login
        // with the "daily_task" page location, and every other type opens login with
        // OrderTrackNone; both return true. A logged-in user always gets false.
        if (!UserManager.getInstance().isLoggedIn()) {
            switch (action) {
                case "listen_time":
                case "buy_album":
                    break;
                case "buy_vip":
                    LoginActivity.launch(context, new OrderTrackPageLocation("daily_task"));
                    return true;
                default:
                    LoginActivity.launch(context, new OrderTrackNone());
                    return true;
            }
        }
        return false;
    }
}
