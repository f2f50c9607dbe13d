/*
 * Error handler for the rich-text load. It logs the throwable through ErrorLoggingViewModel, then
 * posts an error Resource to the view model's resultData so observers learn that the load failed.
 */
package app.voicesearch.viewmodel;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class ErrorResultConsumer implements Consumer<Throwable> {
    public final VoiceSearchViewModel viewModel;

    public ErrorResultConsumer(VoiceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.resultData.postValue(Resource.error(""));
    }
}
