/*
 * Error handler for the track request started by tapping a recommended album: logs the throwable
 * and posts an error Resource with an empty message to trackListLiveData.
 */
package app.drawables;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class RecommendErrorConsumer implements Consumer<Throwable> {

    public final AlbumListViewModel viewModel;

    public RecommendErrorConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable t) {
        ErrorLoggingViewModel.logError(t);
        viewModel.trackListLiveData.postValue(Resource.error(""));
    }
}
