package app.integral.exchange;

import app.databinding.ErrorLoggingViewModel;
import e.a.v.e_2;

/**
 * Same handling as ApiErrorConsumer: the error is logged, then turned into an exchange error with
 * the server message if any.
 */
public class RequestErrorConsumer implements e_2<Throwable> {

    public final ExchangeViewModel viewModel;

    public RequestErrorConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        ExchangeViewModel.handleError(viewModel, throwable);
    }
}
