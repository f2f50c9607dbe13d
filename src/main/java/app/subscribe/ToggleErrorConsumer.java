/*
 * Error handler of the reminder-clearing request. It logs the throwable through
 * ErrorLoggingViewModel and posts an error Resource with an empty message to toggleResult;
 * SubscribeFavoriteObserver ignores that result because it acts only on success.
 */
package app.subscribe;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

/**
 * Logs the failure; the dot stays.
 */
public class ToggleErrorConsumer implements Consumer<Throwable> {
    public final SubscribeViewModel viewModel;

    public ToggleErrorConsumer(SubscribeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.toggleResult.postValue(Resource.error(""));
    }
}
