/*
 * Wraps a fetched popup config in a success Resource and posts it to popResult, where
 * ScreenPopObserver decides whether to show it.
 */
package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.ScreenPop;

public class ResultSuccessConsumer implements io.reactivex.functions.Consumer<ScreenPop> {

    public final HomeViewModel viewModel;

    public ResultSuccessConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ScreenPop screenPop) {
        viewModel.popResult.postValue(Resource.success(screenPop));
    }
}
