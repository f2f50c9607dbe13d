/*
 * Ends a failed level-info request by logging the throwable and posting an error to
 * integralLiveData. IntegralObserver2 then resets the displayed balance and experience to zero.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserLevelInfo;
import app.databinding.ErrorLoggingViewModel;
import io.reactivex.functions.Consumer;

public class IntegralErrorConsumer implements Consumer<Throwable> {

    public final ExchangeViewModel viewModel;

    public IntegralErrorConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        ErrorLoggingViewModel.logError(throwable);
        viewModel.integralLiveData.postValue(Resource.<UserLevelInfo>error(""));
    }
}
