/*
 * Logs a failed exchange request and routes it through handleError. That posts an error Resource
 * to exchangeResultLiveData, carrying the message only when the throwable is an ApiException.
 */
package app.integral.exchange;

import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class RequestErrorConsumer implements Consumer<Throwable> {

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
