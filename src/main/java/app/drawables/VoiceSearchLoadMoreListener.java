/*
 * Load-more callback for the search list. In album-list mode nothing more is fetched and the
 * adapter is told the end is reached. Otherwise the AlbumListViewModel loads tracks for the
 * current query and page, which VoiceSearchResourceObserver advances after each non-empty page.
 */
package app.drawables;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

/**
 * 加载更多
 */
public class VoiceSearchLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final VoiceSearchResultActivity activity;

    public VoiceSearchLoadMoreListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        if (activity.albumListMode) {
            activity.searchAdapter.loadMoreEnd();
        } else {
            ((AlbumListViewModel) activity.viewModel).loadAlbumTracks(activity.query, activity.page);
        }
    }
}
