/*
 * Lists the current user's downloaded albums in a grid through CategoryAlbumAdapter, with
 * load-more turned off because the whole list arrives at once. onCreate wires the album tap and
 * the two links to the download queue. onResume refreshes the count of unfinished tracks in the
 * subtitle and queries the albums again on the download repository's work handler. That query's
 * callback replaces the adapter data and ends load-more.
 */
package com.miroria.wearkid.ui.download;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.category.adapter.CategoryAlbumAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.databinding2.RecyclerBindingBase;
import app.dialog2.AppLoadMoreView;
import app.download.DownloadManager;
import app.download.DownloadRepository;
import app.playback.UserManager;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.util.trace.TraceParams;

import java.util.List;

/**
 * 下载专辑列表页: the albums with finished downloads of the current user. A tap opens the album's
 * downloaded tracks; the title bar's second line opens the download queue.
 */
public class DownloadAlbumActivity extends BaseCommRecycleListActivity<RecyclerBindingBase, BaseViewModel> {

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_DOWNLOAD_ALBUM_LIST.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_album;
    }

    @Override
    public BaseViewModel createViewModel() {
        // No view model is used: the data comes straight from DownloadManager, not from a paged
        // request.
        return null;
    }

    @Override
    public LoadMoreOptions createListConfig() {
        // 1 lays the albums out as a grid, as the other album lists do.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        builder.name = getString(R.string.download_album_title);
        builder.loadMoreView = new AppLoadMoreView();
        // With load-more off, the list is filled only by setNewData in onResume, and loadMoreEnd
        // there closes the footer.
        builder.enableLoadMore = false;
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return new EmptyStateBinder.Builder(binding.title, binding.recyclerView, new CategoryAlbumAdapter(),
                binding.loadingView, binding.statusStub)
                .build();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listBinding.adapter.setOnItemClickListener(this::onAlbumClick);
        binding.subtitle.setOnClickListener(view -> DownloadingManageActivity.start(this));
        binding.icon.setOnClickListener(view -> DownloadingManageActivity.start(this));
    }

    /**
     * Reloads on every return, since a track screen or the queue may have changed the downloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        String uid = UserManager.getInstance().getUid();
        // Counts this uid's unfinished tracks for the subtitle; for example, 3 pending tracks
        // format the string with 3.
        int downloading = DownloadManager.getInstance().getUnfinishedTracks(uid).size();
        binding.subtitle.setText(getString(R.string.download_album_downloading, downloading));
        // 在仓库的线程中查询已下载的专辑
        DownloadRepository repository = DownloadManager.getInstance().entityWriter;
        // loadTracks is posted to the repository's work handler. Its callback hides the empty
        // view, swaps in the new album list and calls loadMoreEnd, so no loading footer is left
        // waiting.
        repository.workHandler.post(() -> repository.loadTracks(uid, albums -> {
            listBinding.emptyView.setVisibility(View.INVISIBLE);
            listBinding.adapter.setNewData(albums);
            listBinding.adapter.loadMoreEnd();
        }));
    }

    public void onAlbumClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumInfo albumInfo = (AlbumInfo) adapter.getItem(position);
        // getItem gives null for a position with no item, and that tap is ignored.
        if (albumInfo != null) {
            DownloadTrackActivity.startFromAlbum(this, albumInfo);
        }
    }
}
