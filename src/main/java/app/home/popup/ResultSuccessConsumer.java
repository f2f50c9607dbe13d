package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ScreenPop;

public class ResultSuccessConsumer implements e.a.v.e_2<ScreenPop> {

    public final HomeViewModel viewModel;

    public ResultSuccessConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Wraps each fetched screen pop as a success Resource so ScreenPopObserver can check it.
     */
    @Override
    public void accept(ScreenPop screenPop) {
        viewModel.popResult.i(Resource.success(screenPop));
    }
}
