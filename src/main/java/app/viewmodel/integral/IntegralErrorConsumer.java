/*
 * Error path for the integral request: logs the throwable through the shared error logger, then
 * posts an error Resource with an empty message to the view model's resource LiveData so observers
 * see a failed state.
 */
package app.viewmodel.integral;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

/**
 * 描述: 积分信息
 */
public class IntegralErrorConsumer implements Consumer<Throwable> {
    private final IntegralViewModel viewModel;

    public IntegralErrorConsumer(IntegralViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.resource.postValue(Resource.error(""));
    }
}
