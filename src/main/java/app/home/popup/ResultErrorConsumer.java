/*
 * Handles a failed popup-config request by logging the throwable and posting an error Resource
 * with an empty message to popResult. ScreenPopObserver acts only on success, so no popup follows.
 */
package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

public class ResultErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final HomeViewModel viewModel;

    public ResultErrorConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.popResult.postValue(Resource.error(""));
    }
}
