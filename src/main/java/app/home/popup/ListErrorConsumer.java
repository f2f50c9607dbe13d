/*
 * Handles a failed album request by logging the throwable through ErrorLoggingViewModel. It then
 * posts an error Resource with an empty message to albumResult, which makes AlbumPlayObserver show
 * its toast.
 */
package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

public class ListErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final HomeViewModel viewModel;

    public ListErrorConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.albumResult.postValue(Resource.error(""));
    }
}
