package app.integral.exchange;

import app.databinding.ErrorLoggingViewModel;
import e.a.v.e_2;

/**
 * Logs the failure, then posts it as an exchange error so an ApiException message can reach the
 * toast.
 */
public class ApiErrorConsumer implements e_2<Throwable> {

    public final ExchangeViewModel viewModel;

    public ApiErrorConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        ExchangeViewModel.handleError(viewModel, throwable);
    }
}
