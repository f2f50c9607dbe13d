package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.t.b_2;
import e.a.v.e_2;

/**
 * Same as LoadingConsumer: posts loading on every call and ignores the handle argument.
 */
public class RequestLoadingConsumer implements e_2<b_2> {

    public final ExchangeViewModel viewModel;

    public RequestLoadingConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(b_2 disposable) {
        viewModel.exchangeResultLiveData.i(Resource.<Integer>loading());
    }
}
