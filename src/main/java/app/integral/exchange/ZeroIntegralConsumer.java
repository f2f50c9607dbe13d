/*
 * Posts a success Resource with payload 0 to exchangeResultLiveData for whatever response it
 * receives, and ExchangeSubmitObserver handles that as a successful exchange.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import io.reactivex.functions.Consumer;

public class ZeroIntegralConsumer implements Consumer<ApiResponse> {

    public final ExchangeViewModel viewModel;

    public ZeroIntegralConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse response) {
        viewModel.exchangeResultLiveData.postValue(Resource.success(0));
    }
}
