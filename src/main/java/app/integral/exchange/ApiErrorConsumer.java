/*
 * Handles a failed exchange request by logging the throwable, then passing it to handleError,
 * which posts an error Resource to exchangeResultLiveData.
 */
package app.integral.exchange;

import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class ApiErrorConsumer implements Consumer<Throwable> {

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
