package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import e.a.v.e_2;

/**
 * Any response counts as a completed exchange. 0 is posted regardless of the body, and
 * ExchangeSubmitObserver ignores the value.
 */
public class ZeroIntegralConsumer implements e_2<ApiResponse> {

    public final ExchangeViewModel viewModel;

    public ZeroIntegralConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse response) {
        viewModel.exchangeResultLiveData.i(Resource.success(0));
    }
}
