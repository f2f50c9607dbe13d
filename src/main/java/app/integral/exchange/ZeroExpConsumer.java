package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import e.a.v.e_2;

/**
 * Same as ZeroIntegralConsumer: any response posts success with 0, and the body is never read.
 */
public class ZeroExpConsumer implements e_2<ApiResponse> {

    public final ExchangeViewModel viewModel;

    public ZeroExpConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse response) {
        viewModel.exchangeResultLiveData.i(Resource.success(0));
    }
}
