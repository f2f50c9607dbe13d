/*
 * Lists the current user's unfinished downloads and lets the user delete them one by one, pause or
 * resume all of them, or clear the whole queue. loadDownloadingList fetches the tracks from the
 * download manager and drops and deletes any without a download URL. updateHeader then sets the
 * caption and the footer button. The footer button comes from the view inflated in
 * createListConfig, so that method must run before onCreate attaches its listener. The download
 * callback reloads the whole list on every task change and turns errors into toasts; onCreate adds
 * it and onDestroy removes it.
 */
package com.miroria.wearkid.ui.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.download.adapter.DownloadTrackAdapter;
import com.miroria.wearkid.ui.widget.DrawableTextView;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.downloader.Downloader;
import app.downloader.DownloadModel;
import app.downloader.DownloadTask;
import app.downloader.TaskManager;
import app.download.DownloadManager;
import app.download.DownloadTaskCallback;
import app.databinding.BaseViewModel;
import app.dialog.ConfirmDialog;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.CommonUtils;
import app.playback.UserManager;
import app.databinding2.ImageBindingBase;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import wearkid.ui.download.listener.DownloadingManageClickListener;
import app.dialog2.AppLoadMoreView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载管理页
 */
public class DownloadingManageActivity extends BaseCommRecycleListActivity<ImageBindingBase, BaseViewModel> {

    /**
     * Rows drawn in display mode 2; editMode switches child taps from resuming to deleting.
     */
    public DownloadTrackAdapter adapter;
    /**
     * Footer button whose icon and text are set by updateHeader.
     */
    public DrawableTextView clearButton;
    public ConfirmDialog confirmDialog;


    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadingManageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_DOWNLOAD_DOING_LIST.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_track;
    }


    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // Inflated without a parent and passed to the list config as loadEndView; the clear button
        // is looked up in it here so onCreate can attach its listener.
        View emptyView = LayoutInflater.from(this)
                .inflate(2131493047, null);
        clearButton = emptyView.findViewById(R.id.clear_button);

        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        // Initial list name; updateHeader later writes the count into the caption.
        builder.name = "待下载";
        builder.loadingLayoutRes = 2131493005;
        builder.loadMoreView = new AppLoadMoreView();
        builder.emptyLayoutRes = 2131493014;
        builder.loadEndView = emptyView;
        builder.autoLoadMore = false;
        builder.enableLoadMore = false;
        builder.enableLoadMoreEndClick = false;
        builder.showLoadMoreOnEmpty = true;
        builder.loadMoreEndVisible = true;

        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        adapter = new DownloadTrackAdapter();
        return new EmptyStateBinder.Builder(binding.caption, binding.owner.recyclerView, adapter,
                binding.owner.loadingView, binding.emptyStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removal in onDestroy.
        DownloadManager.Holder.INSTANCE.addCallback(downloadListener);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) binding.owner.recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        // Display mode 2 for unfinished downloads; the album page uses 1.
        adapter.displayMode = 2;
        loadDownloadingList();

        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.avatar.setOnClickListener(this::onToggleAllClick);
        clearButton.setOnClickListener(new DownloadingManageClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.Holder.INSTANCE.removeCallback(downloadListener);
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A row can resume only in state 3 or 4, the same states isAllRunning checks for.
        DownloadTrack record = (DownloadTrack) this.adapter.getItem(position);
        boolean canResume = record != null && (record.getDownloadState() == 3
                || record.getDownloadState() == 4);
        // In edit mode any child view deletes the row; outside edit mode, only the state button of
        // a row that can resume re-queues the track.
        if (this.adapter.editMode) {
            TraceEvent.TraceEventBuilder builder = getTraceSpan(53077);
            builder.addParam("itemType", String.valueOf(record.getAlbumId()));
            builder.addParam("itemVal", String.valueOf(record.getTrackId()));
            builder.build()
                    .send();

            removeTrack(record);
        } else if (view.getId() == R.id.state_button && canResume) {
            setTraceId(53327);
            DownloadManager.getInstance()
                    .enqueueTrack(record);
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadTrack track = (DownloadTrack) this.adapter.getItem(position);
        if (track == null) {
            return;
        }

        // A plain tap deletes only in edit mode; the header is refreshed in both cases.
        if (this.adapter.editMode) {
            removeTrack(track);
        }
        updateHeader();
    }

    public void onToggleAllClick(View view) {
        setTraceId(53078);
        List<DownloadTrack> items = adapter.getData();
        if (CommonUtils.isCollectionEmpty(items)) {
            ToastUtils.showShort("暂无可删除的音频");
            return;
        }
        // Entering edit mode pauses all downloads and leaving it resumes them; the toggle's
        // selected state flips along with it.
        adapter.toggleEditMode();
        if (adapter.editMode) {
            DownloadManager.getInstance()
                    .pauseAll();
        } else {
            DownloadManager.getInstance()
                    .resumeAll();
        }
        binding.avatar.setSelected(!binding.avatar.isSelected());

        updateHeader();
    }

    public void onDialogCancel(View view) {
        confirmDialog.dismiss();
    }

    public void onClearAllClick(View view) {
        DownloadManager manager = DownloadManager.Holder.INSTANCE;
        // The adapter list is wrapped read-only for the loop below; it is replaced with a new
        // empty list afterwards.
        List<DownloadTrack> tracks = Collections.unmodifiableList(adapter.getData());
        Downloader engine = manager.downloader;
        TaskManager taskStore = engine.taskManager;

        // 从队列中移除这些任务，并取消对应的下载
        ArrayList<DownloadModel> removedModels = new ArrayList<>();
        // While holding the tasks lock, each track is taken out of the pending list if present.
        // Any running task for it is stopped, and any waiting task for it is stopped and removed
        // from the executor.
        synchronized (taskStore.tasks) {
            for (DownloadModel model : tracks) {
                if (taskStore.tasks.contains(model)) {
                    taskStore.tasks.remove(model);
                    removedModels.add(model);
                }
                synchronized (taskStore.runningTasks) {
                    for (DownloadTask task : taskStore.runningTasks) {
                        if (task.model.equals(model)) {
                            task.stop(false);
                        }
                    }
                }
                for (Runnable runnable : taskStore.waitingQueue) {
                    DownloadTask task = (DownloadTask) runnable;
                    if (task.model.equals(model)) {
                        task.stop(false);
                        taskStore.executor.remove(runnable);
                    }
                }
            }
        }
        // Listeners are told once about all removed models, after the locks are released.
        taskStore.notifyRemoved(removedModels);

        // The adapter is emptied directly rather than reloaded, and updateHeader then hides the
        // button.
        adapter.setNewData(new ArrayList<>());
        confirmDialog.dismiss();
        updateHeader();
    }


    /**
     * 移除任务
     */
    public final void removeTrack(DownloadTrack task) {
        // Deletes the record in the download manager, then drops the row; an empty list clears the
        // toggle's selected state.
        DownloadManager.Holder.INSTANCE
                .removeTrack(task);
        adapter.removeTrack(task);
        List<DownloadTrack> items = adapter.getData();
        if (CommonUtils.isCollectionEmpty(items)) {
            binding.avatar.setSelected(false);
        }
    }

    /**
     * 刷新标题和按钮状态
     */
    public final void updateHeader() {
        // An empty list resets the empty text, hides the clear button and clears the toggle, then
        // returns before the caption is touched.
        List<DownloadTrack> items = adapter.getData();
        if (CommonUtils.isCollectionEmpty(items)) {
            listBinding.emptyText.setText("待下载");
            clearButton.setVisibility(View.GONE);
            binding.avatar.setSelected(false);
            return;
        }

        // For example, three pending tracks give the caption 待下载：3条.
        binding.caption.setText(String.format("待下载：%s条", adapter.getData()
                .size()));
        // Edit mode shows its own icon and label whatever the task states are.
        if (adapter.editMode) {
            clearButton.setDrawableLeft(2131231090);
            clearButton.setText(2131755040);
            return;
        }
        // If no row is in state 3 or 4 the button offers 全部暂停 with one icon, otherwise 全部开始 with
        // the other.
        boolean allRunning = isAllRunning();
        clearButton.setDrawableLeft(allRunning ? 2131231094
                : 2131231093);
        clearButton.setText(allRunning ? "全部暂停" : "全部开始");
    }

    /**
     * 列表中没有状态为 3 或 4 的任务时返回 true
     */
    public final boolean isAllRunning() {
        // Returns false at the first row in state 3 or 4; an empty list gives true.
        for (DownloadTrack task : adapter.getData()) {
            int status = task.getDownloadState();
            if (status == 3
                    || status == 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下载监听
     */
    public final DownloadTaskCallback downloadListener = new DownloadTaskCallback() {
        @Override
        public void onTasksChanged(List<DownloadModel> models) {
            // Any single or batch change reloads the whole list from the manager.
            refreshList(DownloadingManageActivity.this);
        }

        @Override
        public void onTaskChanged(DownloadModel model) {
            refreshList(DownloadingManageActivity.this);
        }

        @Override
        public void onTaskError(DownloadModel model, int errCode, String errMsg) {
            super.onTaskError(model, errCode, errMsg);
            // Error codes 1 and 2 share one message, code 3 or an empty message uses another, and
            // any other error shows errMsg as it is.
            if (errCode == 1
                    || errCode == 2) {
                ToastUtils.showToast(getBaseContext().getString(2131755334),
                        0);

            } else if (TextUtils.isEmpty(errMsg)
                    || errCode == 3) {
                ToastUtils.showToast(getBaseContext().getString(2131755332),
                        0);
            } else {
                ToastUtils.showToast(errMsg, 0);
            }
        }
    };

    /**
     * Static entry used by the callback to reload through the activity instance.
     */
    public static void refreshList(DownloadingManageActivity activity) {
        activity.loadDownloadingList();
    }

    public final void loadDownloadingList() {
        String uid = UserManager.getInstance()
                .getUid();
        // Returned directly for the current user id, with no callback.
        List<DownloadTrack> items = DownloadManager.Holder.INSTANCE
                .getUnfinishedTracks(uid);
        listBinding.emptyView.setVisibility(View.INVISIBLE);
        listBinding.recyclerView.setVisibility(View.VISIBLE);

        if (CommonUtils.isCollectionEmpty(items)) {
            binding.avatar.setSelected(false);
        }
        // 去掉没有下载地址的任务
        List<DownloadTrack> downloadList = new ArrayList<>(items);
        // Loops over the original list and removes from the copy, so removals do not disturb the
        // loop; null entries are skipped and stay in the copy. Each track without a URL is also
        // deleted from the download manager.
        for (DownloadTrack downloadTrack : items) {
            if (downloadTrack == null) {
                continue;
            }
            String url = downloadTrack.getDownloadUrl();
            if (TextUtils.isEmpty(url)) {
                downloadList.remove(downloadTrack);
                DownloadManager.Holder.INSTANCE.removeTrack(downloadTrack);
            }
        }
        // loadMoreEnd marks the list complete, and updateHeader then refreshes the caption and
        // button for the new data.
        listBinding.adapter.setNewData(downloadList);
        listBinding.adapter.loadMoreEnd();
        updateHeader();
    }
}
