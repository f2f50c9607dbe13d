/*
 * Handles a failed page load. It turns a null pendingCursor into an empty string, so the next
 * loadAlbumList skips the purchase chain even after a failure. It then logs the error and posts an
 * empty success for NoMoreDataException, so running out of pages is not shown as a failure, or an
 * error Resource for anything else.
 */
package app.play.album.list;

import com.miroria.wearkid.core.exception.NoMoreDataException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import app.history.data.TrackListPage;

import io.reactivex.functions.Consumer;

public class PageErrorConsumer implements Consumer {

    public final AlbumListViewModel viewModel;

    public PageErrorConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object throwable) {
        if (viewModel.pendingCursor == null) {
            viewModel.pendingCursor = "";
        }
        ErrorLoggingViewModel.logError((Throwable) throwable);
        Resource<TrackListPage> resource;
        if (throwable instanceof NoMoreDataException) {
            resource = Resource.success();
        } else {
            resource = Resource.error("");
        }
        viewModel.resourceLiveData.postValue(resource);
    }
}
