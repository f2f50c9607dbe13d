package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

import e.a.t.b_2;
import e.a.v.e_2;

/**
 * Posts loading each time it runs and ignores the handle passed in. The submit button then becomes
 * unclickable.
 */
public class LoadingConsumer implements e_2<b_2> {

    public final ExchangeViewModel viewModel;

    public LoadingConsumer(ExchangeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(b_2 disposable) {
        viewModel.exchangeResultLiveData.i(Resource.<Integer>loading());
    }
}
