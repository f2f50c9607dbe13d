/*
 * Posts a loaded TrackListPage as a success Resource. It first turns a null pendingCursor into an
 * empty string, so later loadAlbumList calls query tracks directly instead of running the purchase
 * chain. A cursor already set by AlbumIdJoiner is kept.
 */
package app.play.album.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.TrackListPage;

import io.reactivex.functions.Consumer;

public class PageSuccessConsumer implements Consumer {

    public final AlbumListViewModel viewModel;

    public PageSuccessConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        TrackListPage albumPageWrapper = (TrackListPage) o;
        if (viewModel.pendingCursor == null) {
            viewModel.pendingCursor = "";
        }
        viewModel.resourceLiveData.postValue(Resource.success(albumPageWrapper));
    }
}
