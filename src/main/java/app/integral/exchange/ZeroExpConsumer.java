/*
 * Treats any API response as a completed exchange by posting success with payload 0 to
 * exchangeResultLiveData; the response body is not inspected.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ApiResponse;
import io.reactivex.functions.Consumer;

public class ZeroExpConsumer implements Consumer<ApiResponse> {

    public final ExchangeViewModel viewModel;

    public ZeroExpConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ApiResponse response) {
        viewModel.exchangeResultLiveData.postValue(Resource.success(0));
    }
}
